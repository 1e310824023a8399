/*
 * Copies company contact and address data both ways between the stored Company and CompanyDto:
 * mapCompany builds the DTO, and mapRestCompany builds a new entity from a DTO. Both methods copy
 * the same ten fields, so a field added in one direction needs its matching line in the other.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.CompanyDto;

import pl.com.weltano.dao.Company;

public class CompanyMapper {

    public CompanyDto mapCompany (Company company) {
        CompanyDto companyDto = new CompanyDto();
        companyDto.setName(company.getName());
        companyDto.setCity(company.getCity());
        companyDto.setEmail(company.getEmail());
        companyDto.setFax(company.getFax());
        companyDto.setMobilePhone(company.getMobilePhone());
        companyDto.setNip(company.getNip());
        companyDto.setPhone(company.getPhone());
        // The entity spells this accessor postalcode while the DTO uses postalCode, so the pair is
        // matched by hand here and again in mapRestCompany.
        companyDto.setPostalCode(company.getPostalcode());
        companyDto.setStreet(company.getStreet());
        companyDto.setWww(company.getWww());
        return companyDto;
    }

    public Company mapRestCompany (CompanyDto companyDto) {
        Company company = new Company();
        company.setName(companyDto.getName());
        company.setCity(companyDto.getCity());
        company.setEmail(companyDto.getEmail());
        company.setFax(companyDto.getFax());
        company.setMobilePhone(companyDto.getMobilePhone());
        company.setNip(companyDto.getNip());
        company.setPhone(companyDto.getPhone());
        company.setPostalcode(companyDto.getPostalCode());
        company.setStreet(companyDto.getStreet());
        company.setWww(companyDto.getWww());
        return company;
    }
}
