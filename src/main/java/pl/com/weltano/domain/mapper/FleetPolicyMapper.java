/*
 * Converts fleet policies between three shapes: entity to DTO, DTO back to a new entity, and a
 * shared Policy into a new entity. The directions do not mirror each other, since each one copies
 * a different subset of fields.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.Policy;
import com.weltano.dto.FleetPolicyDto;

import pl.com.weltano.dao.FleetPolicy;

public class FleetPolicyMapper {

    public FleetPolicyDto mapFleetPolicy(FleetPolicy fleetPolicy) {

        FleetPolicyDto dto = new FleetPolicyDto();
        // Only the two requirement flags and the id reach the DTO; the name, tread levels and
        // pressure tolerance stay unset.
        dto.setRequireTireDetails(fleetPolicy.getRequireTireDetails());
        dto.setRequireCorrectPressure(fleetPolicy.getRequireCorrectPressure());
        dto.setId(fleetPolicy.getId());
        return dto;
    }

    public FleetPolicy mapRestFleetPolicy(FleetPolicyDto fleetPolicyDto) {

        FleetPolicy fleetPolicy = new FleetPolicy();
        fleetPolicy.setName(fleetPolicyDto.getName());
        // The DTO's tread values feed the entity's alarm and minimal level fields.
        fleetPolicy.setAlarmLevel(fleetPolicyDto.getAlarmTread());
        fleetPolicy.setMinimalLevel(fleetPolicyDto.getMinimalTread());
        fleetPolicy.setPressureTolerancePercent(fleetPolicyDto.getPressureTolerancePercent());
        fleetPolicy.setId(fleetPolicyDto.getId());
        fleetPolicy.setRequireTireDetails(fleetPolicyDto.isRequireTireDetails());
        fleetPolicy.setRequireCorrectPressure(fleetPolicyDto.isRequireCorrectPressure());

        return fleetPolicy;
    }

    public FleetPolicy mapPolicyToFleetPolicy(Policy policy) {
        // Only the tread levels and the pressure tolerance come from the Policy, so the returned
        // entity has no id, name or requirement flags.
        FleetPolicy fleetPolicy = new FleetPolicy();

        fleetPolicy.setAlarmLevel(policy.getAlarmTreadLevel());
        fleetPolicy.setMinimalLevel(policy.getMinimalTreadLevel());
        fleetPolicy.setPressureTolerancePercent(policy.getPressureTolerancePercent());

        return fleetPolicy;
    }

}
