/*
 * Maps a stored fleet to FleetDto with its name and id, and hands the fleet policy to its own
 * FleetPolicyMapper.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.FleetDto;
import com.weltano.dto.FleetPolicyDto;

import pl.com.weltano.dao.Fleet;

public class FleetMapper {

    private FleetPolicyMapper fleetPolicyMapper = new FleetPolicyMapper();

    public FleetDto mapFleet(Fleet fleet) {

        FleetDto fleetDto = new FleetDto();
        fleetDto.setName(fleet.getName());
        fleetDto.setId(fleet.getId());

        // A fleet without a policy yields a DTO whose policy stays unset, rather than an empty
        // policy DTO.
        if (fleet.getFleetPolicy() != null) {

            FleetPolicyDto fleetPolicyDto = fleetPolicyMapper.mapFleetPolicy(fleet.getFleetPolicy());

            fleetDto.setFleetPolicy(fleetPolicyDto);
        }

        return fleetDto;
    }
}
