/*
 * Bundles an authentication token with the user's display name, tenant id and a GPS integration
 * flag.
 */
package pl.com.weltano.wrapper;

import com.weltano.dto.TokenDto;

public class TokenWithUserDisplayNameWrapper
{

    private String userDisplayName;
    private String tenantId;
    private TokenDto token;
    private boolean gpsIntegration;

    /**
     * Sets only the token; the display name and tenant id stay null and the GPS flag stays false.
     * With no setters for the name and tenant id, they keep those values.
     */
    public TokenWithUserDisplayNameWrapper(TokenDto token)
    {
        this.token = token;
    }

    public TokenWithUserDisplayNameWrapper(String userDisplayName, String tenantId, TokenDto token, boolean gpsIntegration)
    {
        this.userDisplayName = userDisplayName;
        this.tenantId = tenantId;
        this.token = token;
        this.gpsIntegration = gpsIntegration;
    }

    public String getUserDisplayName()
    {
        return userDisplayName;
    }

    public String getTenantId()
    {
        return tenantId;
    }

    public TokenDto getToken()
    {
        return token;
    }

    public void setToken(TokenDto token)
    {
        this.token = token;
    }

    /**
     * Only this flag and the token can change after construction.
     */
    public boolean isGpsIntegration() {
        return gpsIntegration;
    }

    public void setGpsIntegration(boolean gpsIntegration) {
        this.gpsIntegration = gpsIntegration;
    }
}
