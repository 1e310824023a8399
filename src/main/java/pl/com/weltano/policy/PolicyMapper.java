/*
 * Builds a new Policy from one of three sources: a fleet policy entity, a fleet policy DTO or a
 * company policy entity. Each method copies the same three settings, which are the alarm tread
 * level, the minimal tread level and the pressure tolerance percent; it fills in no defaults.
 */
package pl.com.weltano.policy;

import com.weltano.Policy;
import com.weltano.dto.FleetPolicyDto;

import pl.com.weltano.dao.CompanyPolicy;
import pl.com.weltano.dao.FleetPolicy;

public class PolicyMapper {
    /**
     * The fleet entity's getters are named alarm level and minimal level, while the DTO and the
     * company entity use alarm tread and minimal tread; all of them feed the same Policy setters.
     */
    public Policy mapFleetPolicy(FleetPolicy fleetPolicy) {
        Policy policy = new Policy();
        policy.setAlarmTreadLevel(fleetPolicy.getAlarmLevel());
        policy.setMinimalTreadLevel(fleetPolicy.getMinimalLevel());
        policy.setPressureTolerancePercent(fleetPolicy.getPressureTolerancePercent());
        return policy;
    }

    public Policy mapFleetPolicyDto(FleetPolicyDto fleetPolicyDto) {
        Policy policy = new Policy();
        policy.setAlarmTreadLevel(fleetPolicyDto.getAlarmTread());
        policy.setMinimalTreadLevel(fleetPolicyDto.getMinimalTread());
        policy.setPressureTolerancePercent(fleetPolicyDto.getPressureTolerancePercent());
        return policy;
    }

    public Policy mapCompanyPolicy(CompanyPolicy companyPolicy) {
        Policy policy = new Policy();
        policy.setAlarmTreadLevel(companyPolicy.getAlarmTread());
        policy.setMinimalTreadLevel(companyPolicy.getMinimalTread());
        policy.setPressureTolerancePercent(companyPolicy.getPressureTolerancePercent());
        return policy;
    }
}
