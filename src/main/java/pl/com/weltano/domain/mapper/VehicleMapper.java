/*
 * Maps a full stored vehicle to VehicleDto, copying header fields and handing the fleet, axles and
 * spare tires to their mappers. Through AxleMapper, WheelMapper and SpareTireMapper, the whole
 * wheel and tire tree, with measurements and observations, is mapped in one call.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.AxleDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.VehicleDto;

import pl.com.weltano.dao.Axle;
import pl.com.weltano.dao.SpareTire;
import pl.com.weltano.dao.Vehicle;

class VehicleMapper {

    /**
     * Each VehicleMapper builds its own helper mappers, and those build their own in turn, so no
     * mapper instance is shared between vehicle mappers.
     */
    private FleetMapper fleetMapper = new FleetMapper();
    private AxleMapper axleMapper = new AxleMapper();
    private SpareTireMapper spareTireMapper = new SpareTireMapper();

    VehicleDto mapVehicle(Vehicle vehicle) {
        VehicleDto vehicleDto = new VehicleDto();

        vehicleDto.setId(vehicle.getServerId());
        vehicleDto.setRegisterNumber(vehicle.getRegisterNumber());
        vehicleDto.setVehicleType(vehicle.getVehicleType());
        vehicleDto.setVin(vehicle.getVin());
        vehicleDto.setVersion(vehicle.getVersion());

        if (vehicle.getFleet() != null) {
            vehicleDto.setFleet(fleetMapper.mapFleet(vehicle.getFleet()));
        }
        for (Axle axle : vehicle.getAxleList()) {
            AxleDto axleDto = axleMapper.mapAxle(axle);
            vehicleDto.getAxles().add(axleDto);
        }
        for (SpareTire spareTire : vehicle.getSpareTireList()) {
            SpareTireDto spareTireDto = spareTireMapper.mapSpareTire(spareTire);
            vehicleDto.getSpareTires().add(spareTireDto);
        }

        return vehicleDto;
    }
}
