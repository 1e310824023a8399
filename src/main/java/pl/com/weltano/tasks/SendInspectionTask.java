/*
 * Uploads one inspection on whatever thread runs it, then updates local state and starts the photo
 * upload. run refreshes the token, sends the DTO, clears the stored tire validations and marks the
 * record sent by its id. It then caches the vehicle's fresh header and starts SendPhotoService, in
 * that order.
 */
package pl.com.weltano.tasks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weltano.dto.InspectionDto;
import com.weltano.dto.vehicleheader.VehicleHeaderDto;

import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.services.SendPhotoService;
import pl.com.weltano.services.rest.InspectionService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.VehicleService;

public class SendInspectionTask implements Runnable {

    private InspectionService inspectionService;
    private DatabaseHelper databaseHelper;
    private InspectionDto inspection;
    private TokenService tokenService;
    private VehicleService vehicleService;
    private Context context;
    /**
     * Local database key of the inspection, used for the database updates instead of the DTO.
     */
    private long inspectionId;

    private SendInspectionTask(Context context) {
        this.databaseHelper = new DatabaseHelper(context);
        this.tokenService = new TokenService(context);
        this.inspectionService = new InspectionService(context);
        this.vehicleService = new VehicleService(context);
        this.context = context;
    }

    public SendInspectionTask(Context context, InspectionDto inspection, long inspectionId) {
        this(context);
        this.inspection = inspection;
        this.inspectionId = inspectionId;
    }

    @Override
    public void run() {
        try {
            // Any exception from here on is only logged. If sending fails the record stays unsent,
            // but a failure after setInspectionSent leaves it marked sent without the header
            // refresh or the photo service start.
            tokenService.logInOrRefreshTokenIfNecessary();
            inspectionService.sendInspection(inspection);
            databaseHelper.deleteTireValidationByInspectionId(inspectionId);
            databaseHelper.setInspectionSent(inspectionId);
            VehicleHeaderDto vehicleHeaderDto = vehicleService.getVehicleHeaderByVehicleRegisterNumber(
                    inspection.getVehicle().getRegisterNumber());
            // A null header just skips the cache update.
            if (vehicleHeaderDto != null) {
                databaseHelper.insertOrReplaceVehicleHeaderDto(vehicleHeaderDto);
            }
            Intent intent = new Intent(context, SendPhotoService.class);
            context.startService(intent);
        } catch (Exception e) {
            Log.e("SendInspectionTask", "run", e);
        }
    }
}
