/*
 * Rebuilds vehicle structure from flat tire rows, where each row carries axle, wheel, tire and
 * spare data side by side. Rows with no spare position become wheels grouped into axles, and rows
 * with a spare position become spare tires. Each row's tire is rebuilt from that row's columns
 * alone. Both methods return hash sets, so callers get the results in no particular order.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.TireSite;
import com.weltano.dto.AxleDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.WheelDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.com.weltano.dao.VehicleHeaderTire;

class VehicleHeaderTireMapper {

    /**
     * Takes every row, spare rows included, and skips the spare ones itself, so the caller may
     * pass a mixed list.
     */
    Set<AxleDto> vehicleHeaderTireListToAxleDtoSet(List<VehicleHeaderTire> vehicleHeaderTireList) {

        // Wheels are grouped into axles by their Y position
        Map<Integer, AxleDto> map = new HashMap<>();
        for (VehicleHeaderTire vehicleHeaderTire : vehicleHeaderTireList) {

            if (vehicleHeaderTire.getSpareTirePosition() == null) {

                // The first row seen for a Y position creates the axle and supplies its id and
                // proper pressure; later rows at the same Y only add wheels, so their axle id and
                // pressure are ignored. For rows with Y values 0, 0 and 1, this yields two axles,
                // the first holding two wheels.
                if (map.get(vehicleHeaderTire.getPositionY()) == null) {
                    AxleDto axleDto = new AxleDto();
                    axleDto.setId(vehicleHeaderTire.getAxleId());
                    axleDto.setPosition(vehicleHeaderTire.getPositionY());
                    axleDto.setProperPressure(vehicleHeaderTire.getProperPressure());
                    map.put(vehicleHeaderTire.getPositionY(), axleDto);
                }

                AxleDto axleDto = map.get(vehicleHeaderTire.getPositionY());

                WheelDto wheelDto = new WheelDto();
                wheelDto.setId(vehicleHeaderTire.getWheelId());
                wheelDto.setPosition(vehicleHeaderTire.getPositionX());
                // An absent site or gas type string maps to null rather than failing the
                // conversion.
                wheelDto.setTireSite(vehicleHeaderTire.getTireSite() != null ? TireSite.valueOf(vehicleHeaderTire.getTireSite()) : null);
                axleDto.getWheels().add(wheelDto);

                TireDto tireDto = new TireDto();
                tireDto.setId(vehicleHeaderTire.getTireId());
                tireDto.setProductionDate(vehicleHeaderTire.getProductionDate());
                tireDto.setSerialNumber(vehicleHeaderTire.getSerialNumber());
                tireDto.setTireGasType(vehicleHeaderTire.getGasType() != null ? TireGasType.valueOf(vehicleHeaderTire.getGasType()) : null);

                // Besides its id, the dictionary DTO carries the row's max tread, unlike the
                // id-only reference built in TireMapper.
                if (vehicleHeaderTire.getTireDetailsDictionaryId() != null) {
                    TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
                    tireDetailsDictionaryDto.setId(vehicleHeaderTire.getTireDetailsDictionaryId());
                    tireDetailsDictionaryDto.setMaxTread(vehicleHeaderTire.getMaxTread());
                    tireDto.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
                }

                wheelDto.setTire(tireDto);
            }

        }

        // Copying the map's values drops the Y keys, so axle order is not kept; each axle's own
        // position field still holds its Y.
        return new HashSet<>(map.values());

    }

    Set<SpareTireDto> vehicleHeaderTireListToSpareTireDtoSet(List<VehicleHeaderTire> vehicleHeaderTireList) {

        Set<SpareTireDto> set = new HashSet<>();

        for (VehicleHeaderTire vehicleHeaderTire : vehicleHeaderTireList) {

            // Only rows with a spare position become spare tires. The spare's pressure comes from
            // the row's spare expected pressure, not from the axle proper pressure column.
            if (vehicleHeaderTire.getSpareTirePosition() != null) {

                SpareTireDto spareTireDto = new SpareTireDto();

                TireDto tireDto = new TireDto();
                tireDto.setId(vehicleHeaderTire.getTireId());
                if (vehicleHeaderTire.getSpareTirePosition() != null) {
                    spareTireDto.setSpareTirePosition(SpareTirePosition.valueOf(vehicleHeaderTire.getSpareTirePosition()));
                }
                spareTireDto.setProperPressure(vehicleHeaderTire.getSpareTireExpectedPressure());
                tireDto.setProductionDate(vehicleHeaderTire.getProductionDate());
                tireDto.setSerialNumber(vehicleHeaderTire.getSerialNumber());
                tireDto.setTireGasType(vehicleHeaderTire.getGasType() != null ? TireGasType.valueOf(vehicleHeaderTire.getGasType()) : null);

                if (vehicleHeaderTire.getTireDetailsDictionaryId() != null) {
                    TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
                    tireDetailsDictionaryDto.setId(vehicleHeaderTire.getTireDetailsDictionaryId());
                    tireDetailsDictionaryDto.setMaxTread(vehicleHeaderTire.getMaxTread());
                    tireDto.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
                }

                spareTireDto.setTire(tireDto);
                set.add(spareTireDto);
            }

        }

        return set;

    }


}
