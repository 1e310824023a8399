/*
 * Holds a client's contact details (name, surname, phone, email) plus a numeric id and a public
 * id, for Jackson to serialize with JSOG object identity. It offers a copy constructor, value
 * equality over all six fields and a natural order by id.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class ClientDto implements Serializable, Comparable<ClientDto> {

    private Long id;
    private String name;
    private String surname;
    private String phone;
    private String email;
    private String publicId;

    public ClientDto() {
    }

    /**
     * Copies each of the six fields from the given client, which must be non-null; String and Long
     * are immutable, so the copy shares nothing that can change under it.
     */
    public ClientDto(ClientDto clientDto) {
        this.id = clientDto.getId();
        this.name = clientDto.getName();
        this.surname = clientDto.getSurname();
        this.phone = clientDto.getPhone();
        this.email = clientDto.getEmail();
        this.publicId = clientDto.getPublicId();
    }

    /**
     * Leaves id and publicId null, so such a client equals only another that also lacks both.
     */
    public ClientDto( String name, String surname, String phone, String email ) {
        this.email = email;
        this.name = name;
        this.surname = surname;
        this.phone = phone;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId( String publicId ) {
        this.publicId = publicId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone( String phone ) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail( String email ) {
        this.email = email;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname( String surname ) {
        this.surname = surname;
    }

    /**
     * Compares id, name, surname, phone, email and publicId, with two nulls counting as a match;
     * the exact class must match, so a subclass instance never equals a plain ClientDto.
     */
    @Override
    public boolean equals( Object o ) {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;

        ClientDto restClient = (ClientDto) o;

        if( id != null ? !id.equals( restClient.id ) : restClient.id != null ) return false;
        if( name != null ? !name.equals( restClient.name ) : restClient.name != null ) return false;
        if( surname != null ? !surname.equals( restClient.surname ) : restClient.surname != null ) return false;
        if( phone != null ? !phone.equals( restClient.phone ) : restClient.phone != null ) return false;
        if( email != null ? !email.equals( restClient.email ) : restClient.email != null ) return false;
        return publicId != null ? publicId.equals( restClient.publicId ) : restClient.publicId == null;
    }

    /**
     * Combines the same six fields as equals with the factor 31 and 0 for a null; for id 2 with
     * all else null the result is 2*31^5 = 57258302.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + ( name != null ? name.hashCode() : 0 );
        result = 31 * result + ( surname != null ? surname.hashCode() : 0 );
        result = 31 * result + ( phone != null ? phone.hashCode() : 0 );
        result = 31 * result + ( email != null ? email.hashCode() : 0 );
        result = 31 * result + ( publicId != null ? publicId.hashCode() : 0 );
        return result;
    }

    @Override
    public String toString() {
        return "Client{" +
                "email='" + email + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    /**
     * Orders clients by id alone using Long's natural order; both ids are dereferenced, so both
     * must be set.
     */
    @Override
    public int compareTo( ClientDto clientDto ) {
        return id.compareTo( clientDto.getId() );
    }
}
