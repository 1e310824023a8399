/*
 * Uploads every finished, not yet sent inspection in one background pass, showing progress in
 * notification id 2. Each record is mapped to a DTO and the tires it lists are checked by the
 * server. A record that passes is sent and local state is updated; one that fails has its
 * validation report stored as a conflict. When anything failed, a summary notification linking to
 * NotSentInspectionsActivity follows. The listener is called on the UI thread before the start and
 * with the result, which holds the conflict count or the exception that stopped the run.
 */
package pl.com.weltano.tasks;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.weltano.dto.AxleDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.WheelDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityReportDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityDto;
import com.weltano.dto.vehicleheader.VehicleHeaderDto;

import java.util.List;

import pl.com.weltano.dao.Inspection;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.mapper.InspectionMapper;
import pl.com.weltano.exceptions.InspectionNotCreatedException;
import pl.com.weltano.fragments.inspection.NotSentInspectionsActivity;
import pl.com.weltano.listeners.SendInspectionListener;
import pl.com.weltano.prod.R;
import pl.com.weltano.services.SendPhotoService;
import pl.com.weltano.services.rest.InspectionService;
import pl.com.weltano.services.rest.TireService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.services.rest.VehicleService;
import pl.com.weltano.utils.AsyncTaskResult;

public class SendInspectionsTask extends AsyncTask<Void, Void, AsyncTaskResult<Integer>> {

    private Context context;
    private InspectionService inspectionService;
    private VehicleService vehicleService;
    private TireService tireService;
    private TokenService tokenService;
    private InspectionMapper inspectionMapper;
    private DatabaseHelper databaseHelper;
    private SendInspectionListener listener;
    private NotificationManager mNotifyManager;
    /**
     * One builder is reused for every notify call, so the ticker, title and icon set in the
     * constructor apply to each progress and summary update.
     */
    private NotificationCompat.Builder mBuilder;

    public SendInspectionsTask(Context context, SendInspectionListener listener) {
        this.context = context;
        this.inspectionService = new InspectionService(context);
        this.vehicleService = new VehicleService(context);
        this.tireService = new TireService(context);
        this.tokenService = new TokenService(context);
        this.inspectionMapper = new InspectionMapper();
        this.databaseHelper = new DatabaseHelper(context);
        this.listener = listener;

        mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setTicker(context.getString(R.string.notification_upload_ticker))
                .setContentTitle(context.getString(R.string.notification_upload_title))
                .setSmallIcon(R.drawable.ic_cloud_upload_white_24dp);
    }

    @Override
    protected void onPreExecute() {
        listener.onPreExecute();
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<Integer> asyncTaskResult) {
        listener.onPostExecute(asyncTaskResult);
    }

    @Override
    protected AsyncTaskResult<Integer> doInBackground(Void... voids) {
        try {
            // Runs before the database read, so an authentication failure ends the run with an
            // exception result before any notification is shown.
            tokenService.logInOrRefreshTokenIfNecessary();
            List<Inspection> inspections = databaseHelper.getFinishedNotSentInspectionsDesc();
            // With nothing to send the task returns 0 at once, showing no notification and not
            // starting the photo service.
            if (inspections.size() == 0) {
                return new AsyncTaskResult<>(0);
            }

            mBuilder.setProgress(inspections.size(), 0, false);
            // Every notify uses id 2, so each call replaces the previous entry and the user sees
            // one changing notification.
            mNotifyManager.notify(2, mBuilder.build());

            int conflicts = 0;
            int errors = 0;
            // i doubles as the progress position: after record i the bar shows i + 1 of
            // inspections.size(). Only the send branch advances it, so a conflict leaves the bar
            // where it was.
            for (int i = 0; i < inspections.size(); i++) {
                Inspection inspection = inspections.get(i);
                InspectionDto inspectionDto = inspectionMapper.mapInspection(inspection);
                CheckTiresAvailabilityDto checkTiresAvailabilityDto = new CheckTiresAvailabilityDto();
                for (AxleDto axle : inspectionDto.getVehicle().getAxles()) {
                    for (WheelDto wheel : axle.getWheels()) {
                        // Every wheel gets an entry with its register number and positions even
                        // when it has no tire, with tire id and serial left unset. Spare positions
                        // below are listed only when they hold a tire.
                        TireAvailabilityDto tireAvailabilityDto = new TireAvailabilityDto();
                        TireDto tire = wheel.getTire();
                        if (tire != null) {
                            tireAvailabilityDto.setTireId(tire.getId());
                            tireAvailabilityDto.setSerialNumber(tire.getSerialNumber());
                        }
                        tireAvailabilityDto.setRegisterNumber(inspection.getVehicle().getRegisterNumber());
                        tireAvailabilityDto.setPositionX(wheel.getPosition());
                        tireAvailabilityDto.setPositionY(axle.getPosition());
                        checkTiresAvailabilityDto.addTireAvailabilityDto(tireAvailabilityDto);
                    }
                }
                for (SpareTireDto spareTire : inspectionDto.getVehicle().getSpareTires()) {
                    TireDto tire = spareTire.getTire();
                    if (tire != null) {
                        TireAvailabilityDto tireAvailabilityDto = new TireAvailabilityDto();
                        tireAvailabilityDto.setTireId(tire.getId());
                        tireAvailabilityDto.setSerialNumber(tire.getSerialNumber());
                        tireAvailabilityDto.setRegisterNumber(inspection.getVehicle().getRegisterNumber());
                        tireAvailabilityDto.setSpareTirePosition(spareTire.getSpareTirePosition());
                        checkTiresAvailabilityDto.addTireAvailabilityDto(tireAvailabilityDto);
                    }
                }
                CheckTiresAvailabilityReportDto checkTiresAvailabilityReportDto =
                        tireService.checkTireAvailability(checkTiresAvailabilityDto);
                // On validation success the inspection is sent. Otherwise it counts as a conflict,
                // is not sent, and its report replaces the stored tire validations for that
                // record.
                if (checkTiresAvailabilityReportDto.isValidationSuccess()) {
                    try {
                        inspectionService.sendInspection(inspectionDto);
                        databaseHelper.setInspectionSent(inspection);
                        databaseHelper.deleteTireValidationByInspectionId(inspection.getId());
                        VehicleHeaderDto vehicleHeaderDto = vehicleService.getVehicleHeaderByVehicleRegisterNumber(
                                inspection.getVehicle().getRegisterNumber());
                        if (vehicleHeaderDto != null) {
                            databaseHelper.insertOrReplaceVehicleHeaderDto(vehicleHeaderDto);
                        }
                        mBuilder.setProgress(inspections.size(), i + 1, false);
                        mNotifyManager.notify(2, mBuilder.build());
                    } catch (InspectionNotCreatedException e) {
                        errors++;
                        mBuilder.setProgress(inspections.size(), i + 1, false);
                        mNotifyManager.notify(2, mBuilder.build());
                    }
                } else {
                    conflicts++;
                    databaseHelper.clearAndStoreTireValidation(
                            checkTiresAvailabilityReportDto, inspection.getId());
                }
            }

            // Example: two conflicts and one error give the failed text, a space, the
            // two-conflicts text, the one-error text, a space and the click-for-details text.
            // Nothing separates the two count parts.
            if (conflicts > 0 || errors > 0) {
                Intent intent = new Intent(context, NotSentInspectionsActivity.class);

                PendingIntent pendingIntent =
                        PendingIntent.getActivity(context, (int) System.currentTimeMillis() / 1000,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(pendingIntent);
                StringBuilder content = new StringBuilder();
                content.append(context.getString(R.string.notification_inspection_upload_failed));
                content.append(" ");
                if (conflicts == 1) {
                    content.append(context.getString(R.string.notification_inspection_upload_with_conflicts_one));
                } else if (conflicts == 2) {
                    content.append(context.getString(R.string.notification_inspection_upload_with_conflicts_two));
                } else if (conflicts > 2) {
                    content.append(context.getString(R.string.notification_inspection_upload_with_conflicts_many, conflicts));
                }
                if (errors == 1) {
                    content.append(context.getString(R.string.notification_inspection_upload_with_errors_one));
                } else if (errors == 2) {
                    content.append(context.getString(R.string.notification_inspection_upload_with_errors_two));
                } else if (errors > 2) {
                    content.append(context.getString(R.string.notification_inspection_upload_with_errors_many, errors));
                }
                content.append(" ");
                content.append(context.getString(R.string.notification_inspection_upload_click_to_details));

                mBuilder.setContentText(content.toString());
                // setProgress(0, 0, false) removes the progress bar, so the summary shows only the
                // text.
                mBuilder.setProgress(0, 0, false);
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));

                mNotifyManager.notify(2, mBuilder.build());

            } else {
                mBuilder.setContentText(context.getString(R.string.notification_inspection_upload_completed));
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // With no failures the progress notification is removed rather than left as a
                // completion message.
                notificationManager.cancel(2);
            }

            // Photo upload starts whether or not some inspections failed, but not on the empty or
            // exception paths.
            Intent intent = new Intent(context, SendPhotoService.class);
            context.startService(intent);

            // The result carries only the conflict count. Errors are reported only through the
            // notification, so a run with only errors returns 0.
            return new AsyncTaskResult<>(conflicts);
        } catch (Exception e) {
            // Any uncaught failure removes the progress notification and hands the exception to
            // the listener. Records already sent stay marked sent.
            Log.e("NotSendInspectionFrag", "doInBackground", e);
            mNotifyManager.cancel(2);
            return new AsyncTaskResult<>(e);
        }
    }
}
