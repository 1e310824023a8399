/*
 * Saves the state of an inspection being filled in: it rebuilds a holder's measurements from the
 * input components the VehicleInspectionManager returns for that holder, stamps the current date,
 * drops a stored unfinished inspection for the same register number and stores the result through
 * DatabaseHelper. The async variants run the same save off the calling thread; the two-argument
 * form passes null for both combination fields.
 */
package pl.com.weltano.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.weltano.dto.CorrectionPressureMeasurementDto;
import com.weltano.dto.PressureMeasurementDto;
import com.weltano.dto.TreadMeasurementDto;

import java.util.Date;
import java.util.List;

import pl.com.weltano.components.inspection.pending.MeasurementValueHolder;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionManager;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.database.DatabaseHelper;

public class InspectionUtils {

    private VehicleInspectionManager manager;
    private DatabaseHelper databaseHelper;

    public InspectionUtils(Context context, VehicleInspectionManager manager) {
        this.databaseHelper = new DatabaseHelper(context);
        this.manager = manager;
    }

    public long saveCurrentInspectionState(InspectionHolder inspectionHolder, boolean inspectionFinished, String combinationInspectionUid, Integer combinationOrderNumber) {
        // Cleared before copying so the holder is refilled only from the current inputs.
        inspectionHolder.clearMeasurements();

        copyMeasurementsToInspection(inspectionHolder);

        // The date is the moment of this save and is replaced on every save.
        inspectionHolder.setInspectionDate(new Date());

        // The delete runs only when an unfinished inspection exists for this register number, and
        // before the store so the new save takes its place; a finished one is left alone.
        checkAndRemoveExistingInspection(inspectionHolder.getVehicle().getRegisterNumber());

        // Returns whatever storeRestInspectionInDatabase returns; the combination uid and order
        // number may be null.
        return databaseHelper.storeRestInspectionInDatabase(inspectionHolder.getInspection(), inspectionFinished, combinationInspectionUid, combinationOrderNumber);
    }

    public void saveCurrentInspectionStateAsync(final InspectionHolder inspectionHolder, final boolean inspectionFinished) {
        // Runs the save on AsyncTask's default executor; the returned value is discarded and any
        // exception is not caught here.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                saveCurrentInspectionState(inspectionHolder, inspectionFinished, null, null);
            }
        });
    }

    public void saveCurrentInspectionStateAsync(final InspectionHolder inspectionHolder, final boolean inspectionFinished,
                                                final String combinationInspectionUid, final Integer combinationOrderNumber) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                saveCurrentInspectionState(inspectionHolder, inspectionFinished, combinationInspectionUid, combinationOrderNumber);
            }
        });
    }

    public void checkAndRemoveExistingInspection(String vehicleRegisterNumber) {
        if (databaseHelper.existsNotFinishedInspectionByRegisterNumber(vehicleRegisterNumber)) {
            databaseHelper.deleteInspectionWithDependenciesByRegisterNumber(vehicleRegisterNumber);
        }
    }

    private void copyMeasurementsToInspection(InspectionHolder inspectionHolder) {
        // Only components belonging to this holder are read; spare tires are keyed by spare
        // position, mounted wheels by wheel X and Y.
        List<VehicleInspectionTireComponent> vehicleInspectionComponents = manager.getVehicleInspectionComponentsForInspectionHolder(inspectionHolder);

        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (component.isSpareTire()) {
                List<MeasurementValueHolder> spareMeasurements = component.getMeasurementTextViews();

                // The loop index becomes the tread measurement's position and empty fields are
                // skipped without renumbering: inputs "", "7.5", "6.0" give (7.5, 1) and (6.0, 2).
                for (int i = 0; i < spareMeasurements.size(); i++) {
                    if (!spareMeasurements.get(i).isEmpty()) {
                        // Text that is not a number throws NumberFormatException, which ends the
                        // whole save.
                        double measurementValue = Double.parseDouble(spareMeasurements.get(i).getText());
                        inspectionHolder.addSpareTireMeasurement(new TreadMeasurementDto(measurementValue, i), component.getSpareTirePosition());
                    }
                }

                Double initialPressureValue = component.getInitialPressureValue();

                // Pressure is recorded only when an initial value exists; a correction without an
                // initial value is dropped.
                if (initialPressureValue != null) {
                    PressureMeasurementDto pressureMeasurementDto = new PressureMeasurementDto(initialPressureValue);

                    Double pressureCorrectionValue = component.getCorrectionPressureValue();

                    // The correction is attached to the same pressure measurement, not added on
                    // its own.
                    if (pressureCorrectionValue != null) {
                        CorrectionPressureMeasurementDto correctionPressureMeasurementDto = new CorrectionPressureMeasurementDto();
                        correctionPressureMeasurementDto.setCorrectedValue(pressureCorrectionValue);
                        pressureMeasurementDto.setCorrectionPressureMeasurement(correctionPressureMeasurementDto);
                    }

                    inspectionHolder.addSpareTireMeasurement(pressureMeasurementDto, component.getSpareTirePosition());
                }
            } else {
                List<MeasurementValueHolder> measurements = component.getMeasurementTextViews();

                // Same indexing and empty-field rule as the spare-tire loop above.
                for (int i = 0; i < measurements.size(); i++) {
                    if (!measurements.get(i).isEmpty()) {
                        double measurementValue = Double.parseDouble(measurements.get(i).getText());
                        inspectionHolder.addMeasurement(new TreadMeasurementDto(measurementValue, i), component.getWheelX(), component.getWheelY());
                    }
                }

                Double initialPressureValue = component.getInitialPressureValue();

                if (initialPressureValue != null) {
                    PressureMeasurementDto pressureMeasurementDto = new PressureMeasurementDto(initialPressureValue);

                    Double pressureCorrectionValue = component.getCorrectionPressureValue();

                    if (pressureCorrectionValue != null) {
                        CorrectionPressureMeasurementDto correctionPressureMeasurementDto = new CorrectionPressureMeasurementDto();
                        correctionPressureMeasurementDto.setCorrectedValue(pressureCorrectionValue);
                        pressureMeasurementDto.setCorrectionPressureMeasurement(correctionPressureMeasurementDto);
                    }

                    inspectionHolder.addMeasurement(pressureMeasurementDto, component.getWheelX(), component.getWheelY());
                }
            }


        }
    }
}
