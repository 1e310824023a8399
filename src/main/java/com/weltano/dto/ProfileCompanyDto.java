/*
 * Adds no fields or behaviour to CompanyDto; it is a distinct subtype with a no-argument
 * constructor.
 */
package com.weltano.dto;

public class ProfileCompanyDto extends CompanyDto {

    public ProfileCompanyDto() {
    }
}
