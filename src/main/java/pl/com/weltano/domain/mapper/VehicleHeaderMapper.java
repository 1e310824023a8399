/*
 * Builds a VehicleDto from a flat vehicle header, a lighter source than the full Vehicle entity.
 * Header fields are copied, the fleet is referenced by id only, and VehicleHeaderTireMapper
 * rebuilds the axles and spare tires from the header's tire rows.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.FleetDto;
import com.weltano.dto.VehicleDto;

import pl.com.weltano.dao.VehicleHeader;

public class VehicleHeaderMapper {

    private VehicleHeaderTireMapper vehicleHeaderTireMapper = new VehicleHeaderTireMapper();


    public VehicleDto vehicleHeaderToVehicleDto(VehicleHeader vehicleHeader) {

        VehicleDto vehicleDto = new VehicleDto();
        vehicleDto.setId(vehicleHeader.getServerId());
        vehicleDto.setRegisterNumber(vehicleHeader.getRegisterNumber());
        vehicleDto.setVehicleType(vehicleHeader.getVehicleType());
        vehicleDto.setVin(vehicleHeader.getVin());
        vehicleDto.setVersion(vehicleHeader.getVersion());
        vehicleDto.setLatestMileage(vehicleHeader.getLatestMileage());

        if (vehicleHeader.getFleetId() != null) {
            FleetDto fleetDto = new FleetDto();
            fleetDto.setId(vehicleHeader.getFleetId());
            vehicleDto.setFleet(fleetDto);
        }

        // Axles and spare tires come from two separate tire lists. Each mapper method keeps only
        // the rows of its own kind, chosen by whether a spare position is set.
        vehicleDto.setAxles(vehicleHeaderTireMapper.vehicleHeaderTireListToAxleDtoSet(vehicleHeader.getVehicleHeaderTireList()));
        vehicleDto.setSpareTires(vehicleHeaderTireMapper.vehicleHeaderTireListToSpareTireDtoSet(vehicleHeader.getVehicleHeaderTireSpareTires()));

        return vehicleDto;
    }
}
