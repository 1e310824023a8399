/*
 * Describes a fleet by id and name, with links to its company and its fleet policy, serialized by
 * Jackson with JSOG identity so that a company or policy shared by several fleets is written once.
 * The two clear methods drop those links; afterwards the matching getter returns null.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class FleetDto implements Serializable {

    private Long id;
    private String name;
    private CompanyDto company;
    private FleetPolicyDto fleetPolicy;

    public FleetDto() {

    }

    public FleetDto( Long id, String name ) {
        this.id = id;
        this.name = name;
    }

    public void clearCompany() {
        company = null;
    }

    public void clearFleetPolicy() {
        fleetPolicy = null;
    }

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public CompanyDto getCompany() {
        return company;
    }

    public void setCompany( CompanyDto company ) {
        this.company = company;
    }

    public FleetPolicyDto getFleetPolicy() {
        return fleetPolicy;
    }

    public void setFleetPolicy( FleetPolicyDto fleetPolicy ) {
        this.fleetPolicy = fleetPolicy;
    }

    /**
     * Includes the nested company and policy through their own toString, and prints "null" for a
     * cleared link.
     */
    @Override
    public String toString() {
        return "RestFleet{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", company=" + company +
                ", fleetPolicy=" + fleetPolicy +
                '}';
    }
}
