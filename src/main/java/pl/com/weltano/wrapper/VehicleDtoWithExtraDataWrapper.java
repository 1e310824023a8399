/*
 * Combines a VehicleDto with a mileage and a DriverDto, and exposes driver fields directly through
 * helper getters that read from the held driver.
 */
package pl.com.weltano.wrapper;

import com.weltano.dto.DriverDto;
import com.weltano.dto.VehicleDto;

public class VehicleDtoWithExtraDataWrapper {

    /**
     * Null until setMileage is called, because the constructor does not set it.
     */
    private Integer mileage;
    private VehicleDto vehicleDto;
    private DriverDto driverDto;

    public VehicleDtoWithExtraDataWrapper(VehicleDto vehicleDto) {
        this.vehicleDto = vehicleDto;
        // Starting with an empty DriverDto lets the driver helper getters run before any driver is
        // set; calling setDriverDto with null would make them throw.
        this.driverDto = new DriverDto();
    }

    public VehicleDto getVehicleDto() {
        return vehicleDto;
    }

    public void setVehicleDto(VehicleDto vehicleDto) {
        this.vehicleDto = vehicleDto;
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public DriverDto getDriverDto() {
        return driverDto;
    }

    public void setDriverDto(DriverDto driverDto) {
        this.driverDto = driverDto;
    }

    /**
     * Metody pomocnicze do wrapowania pól z Driver
     */
    public String getDriverExternalId() {
        return driverDto.getExternalId();
    }

    public String getDriverFirstName() {
        return driverDto.getFirstName();
    }

    public String getDriverLastName() {
        return driverDto.getLastName();
    }
}
