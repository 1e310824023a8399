package pl.com.weltano.enumerations;

/**
 * OAuth2 grant types, as sent in the grant_type parameter.
 */
public enum GrantType {
    PASSWORD("password"), REFRESH_TOKEN("refresh_token");

    private String grantType;

    GrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getGrantType() {
        return grantType;
    }
}
