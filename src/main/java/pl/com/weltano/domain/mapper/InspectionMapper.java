/*
 * Builds an InspectionDto from a stored inspection: scalar fields are copied, the driver fields
 * are regrouped into a DriverDto, and the client and vehicle are handed to their mappers. The
 * vehicle path runs through VehicleMapper down to axles, wheels, tires, measurements and
 * observations, so it is the heaviest part of the mapping.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.DriverDto;
import com.weltano.dto.InspectionDto;

import pl.com.weltano.dao.Inspection;

public class InspectionMapper {

    private VehicleMapper vehicleMapper = new VehicleMapper();
    private ClientMapper clientMapper = new ClientMapper();

    public InspectionDto mapInspection(Inspection inspection) {
        InspectionDto inspectionDto = new InspectionDto();
        inspectionDto.setInspectionDate(inspection.getInspectionDate());
        inspectionDto.setMileage(inspection.getMileage());
        inspectionDto.setPublicId(inspection.getPublicId());
        inspectionDto.setCreateUser(inspection.getCreateUser());
        inspectionDto.setCombinationId(inspection.getCombinationIdentifier());
        inspectionDto.setCombinationOrder(inspection.getCombinationOrder());

        // The external id decides whether a driver exists. When it is set, the first and last
        // names are copied even if they are null; when it is null, no DriverDto is attached.
        if (inspection.getDriverExternalId() != null) {
            DriverDto driverDto = new DriverDto();
            driverDto.setExternalId(inspection.getDriverExternalId());
            driverDto.setFirstName(inspection.getDriverFirstName());
            driverDto.setLastName(inspection.getDriverLastName());
            inspectionDto.setDriverDto(driverDto);
        }
        // A missing client or vehicle leaves the matching DTO field unset instead of calling a
        // mapper with null.
        if (inspection.getClient() != null) {
            inspectionDto.setClient(clientMapper.mapClient(inspection.getClient()));
        }
        if (inspection.getVehicle() != null) {
            inspectionDto.setVehicle(vehicleMapper.mapVehicle(inspection.getVehicle()));
        }

        return inspectionDto;
    }
}
