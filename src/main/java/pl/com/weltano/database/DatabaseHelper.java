/*
 * Stores and queries the app's local greenDAO SQLite data. This covers inspections with their
 * vehicle, axles, wheels, tires, spare tires, measurements and observations, plus vehicle headers,
 * tire and observation dictionaries, tire validation results, users, fleets, policies and a queue
 * of photos to send. Each database method opens a fresh ProductionOpenHelper, builds a new
 * DaoSession on it, does its work and closes the helper in a finally block, so no connection or
 * entity cache is shared between calls. Because of that, lazy relations a caller will need are
 * touched before returning, while the database is still open. Server DTOs are mapped to entities
 * on the way in, most multi-row writes run inside one transaction, and dictionary rows point at
 * each other by server id rather than by local key.
 */
package pl.com.weltano.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltano.dto.AxleDto;
import com.weltano.dto.CorrectionPressureMeasurementDto;
import com.weltano.dto.InspectionDto;
import com.weltano.dto.MeasurementDto;
import com.weltano.dto.ObservationDto;
import com.weltano.dto.ObservationPhotoDto;
import com.weltano.dto.PressureMeasurementDto;
import com.weltano.dto.SpareTireDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.VehicleDto;
import com.weltano.dto.WheelDto;
import com.weltano.dto.dictionary.tire.TireBrandDictionaryDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.dto.dictionary.tire.TireModelDictionaryDto;
import com.weltano.dto.tire.serialnumber.CheckTiresAvailabilityReportDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityDto;
import com.weltano.dto.tire.serialnumber.TireAvailabilityReportDto;
import com.weltano.dto.vehicleheader.VehicleHeaderDto;
import com.weltano.dto.vehicleheader.VehicleHeaderTireDto;
import com.weltano.enumeration.SpareTirePosition;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.Assert;

import pl.com.weltano.dao.Axle;
import pl.com.weltano.dao.AxleDao;
import pl.com.weltano.dao.Client;
import pl.com.weltano.dao.ClientDao;
import pl.com.weltano.dao.CompanyPolicy;
import pl.com.weltano.dao.CompanyPolicyDao;
import pl.com.weltano.dao.DaoMaster;
import pl.com.weltano.dao.DaoSession;
import pl.com.weltano.dao.Fleet;
import pl.com.weltano.dao.FleetDao;
import pl.com.weltano.dao.FleetPolicy;
import pl.com.weltano.dao.FleetPolicyDao;
import pl.com.weltano.dao.Inspection;
import pl.com.weltano.dao.InspectionDao;
import pl.com.weltano.dao.Measurement;
import pl.com.weltano.dao.MeasurementCorrection;
import pl.com.weltano.dao.MeasurementCorrectionDao;
import pl.com.weltano.dao.MeasurementDao;
import pl.com.weltano.dao.Observation;
import pl.com.weltano.dao.ObservationDao;
import pl.com.weltano.dao.ObservationDict;
import pl.com.weltano.dao.ObservationDictDao;
import pl.com.weltano.dao.ObservationPhoto;
import pl.com.weltano.dao.ObservationPhotoDao;
import pl.com.weltano.dao.PhotoToSend;
import pl.com.weltano.dao.PhotoToSendDao;
import pl.com.weltano.dao.ProductionOpenHelper;
import pl.com.weltano.dao.SpareTire;
import pl.com.weltano.dao.SpareTireDao;
import pl.com.weltano.dao.Tire;
import pl.com.weltano.dao.TireBrandDict;
import pl.com.weltano.dao.TireBrandDictDao;
import pl.com.weltano.dao.TireDao;
import pl.com.weltano.dao.TireDetailsDict;
import pl.com.weltano.dao.TireDetailsDictDao;
import pl.com.weltano.dao.TireModelDict;
import pl.com.weltano.dao.TireModelDictDao;
import pl.com.weltano.dao.TireValidation;
import pl.com.weltano.dao.TireValidationDao;
import pl.com.weltano.dao.User;
import pl.com.weltano.dao.UserDao;
import pl.com.weltano.dao.Vehicle;
import pl.com.weltano.dao.VehicleDao;
import pl.com.weltano.dao.VehicleHeader;
import pl.com.weltano.dao.VehicleHeaderDao;
import pl.com.weltano.dao.VehicleHeaderTire;
import pl.com.weltano.dao.VehicleHeaderTireDao;
import pl.com.weltano.dao.Wheel;
import pl.com.weltano.dao.WheelDao;
import pl.com.weltano.enumerations.SendEmailStatus;
import pl.com.weltano.wrapper.TireDetailsWrapper;
import pl.com.weltano.wrapper.TireModelWrapper;

/**
 * Holds only the Context. Each call builds and closes its own helper, so an instance keeps no open
 * database between calls.
 */
public class DatabaseHelper {

    /**
     * Read only by getOpenHelper, where it is needed to build the ProductionOpenHelper.
     */
    private Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Writes the row counts of thirteen tables to standard output, one line each, tagged with a
     * "##@@" prefix. It returns nothing and changes nothing. All counts are taken through one
     * readable session.
     */
    public void printCountAllObject(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);

            InspectionDao inspectionDao = daoSession.getInspectionDao();
            VehicleDao vehicleDao = daoSession.getVehicleDao();
            WheelDao wheelDao = daoSession.getWheelDao();
            TireDao tireDao = daoSession.getTireDao();
            SpareTireDao spareTireDao = daoSession.getSpareTireDao();
            ClientDao clientDao = daoSession.getClientDao();
            AxleDao axleDao = daoSession.getAxleDao();
            MeasurementDao measurementDao = daoSession.getMeasurementDao();
            ObservationDao observationDao = daoSession.getObservationDao();
            FleetDao fleetDao = daoSession.getFleetDao();
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            VehicleHeaderTireDao vehicleHeaderTireDao = daoSession.getVehicleHeaderTireDao();
            TireValidationDao tireValidationDao = daoSession.getTireValidationDao();

            long inspectionsCount = inspectionDao.count();
            long vehicleCount = vehicleDao.count();
            long wheelCount = wheelDao.count();
            long tireCount = tireDao.count();
            long spareTireCount = spareTireDao.count();
            long clientCount = clientDao.count();
            long axleCount = axleDao.count();
            long measurementCount = measurementDao.count();
            long observationCount = observationDao.count();
            long fleetCount = fleetDao.count();
            long vhCount = vehicleHeaderDao.count();
            long vhTireCount = vehicleHeaderTireDao.count();
            long tVCount = tireValidationDao.count();

            System.out.println("##@@ INSPECTIONS: " + inspectionsCount);
            System.out.println("##@@ VEHICLES: " + vehicleCount);
            System.out.println("##@@ WHEEL: " + wheelCount);
            System.out.println("##@@ TIRE: " + tireCount);
            System.out.println("##@@ SPARETIRE: " + spareTireCount);
            System.out.println("##@@ CLIENTS: " + clientCount);
            System.out.println("##@@ AXLE: " + axleCount);
            System.out.println("##@@ MEASUREMENT: " + measurementCount);
            System.out.println("##@@ OBSERVATIONS: " + observationCount);
            System.out.println("##@@ FLEET: " + fleetCount);
            System.out.println("##@@ VH: " + vhCount);
            System.out.println("##@@ VH TIRE: " + vhTireCount);
            System.out.println("##@@ TIRE VALIDATION: " + tVCount);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns false when the serial number is already used on this inspection's vehicle somewhere
     * other than the given wheel position, and true otherwise. A wheel tire clashes only if its
     * wheel X or its axle Y differs from the arguments, so the tire already mounted at (positionX,
     * positionY) is not a conflict. A matching spare tire is a clash. The inspection must exist,
     * because its vehicle is read without a null check.
     */
    public boolean findVehicleHeaderByTireSerialNumber(String tireSerialNumber, long inspectionId, int positionX, int positionY) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            Inspection insp = daoSession.getInspectionDao().load(inspectionId);
            for (Axle axle : insp.getVehicle().getAxleList()) {
                for (Wheel w : axle.getWheelList()) {
                    // The comparison trims both sides and ignores case, so " ab12 " matches a
                    // stored "AB12". A null stored serial becomes "", which a blank search string
                    // would match. Each wheel is read as having a tire;
                    // storeRestInspectionInDatabase inserts a Tire row for each wheel it writes.
                    if (tireSerialNumber.trim().equalsIgnoreCase((w.getTire().getSerialNumber() != null ? w.getTire().getSerialNumber().trim() : "")) &&
                            (!w.getPositionX().equals(positionX) || !axle.getPositionY().equals(positionY)))
                        return false;
                }
                for (SpareTire st : insp.getVehicle().getSpareTireList()) {
                    if (st.getTire() != null && tireSerialNumber.trim().equalsIgnoreCase((st.getTire().getSerialNumber() != null ? st.getTire().getSerialNumber().trim() : "")))
                        return false;
                }
            }
            return true;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Finds the vehicle header owning a VehicleHeaderTire with exactly this serial number, with no
     * trimming or case folding, unlike the inspection checks. The join links
     * VehicleHeaderTire.VehicleHeaderId to the header key. unique() returns null when nothing
     * matches and throws a greenDAO DaoException when the join yields more than one row, for
     * example when two tires of one header share the serial.
     */
    public VehicleHeader findVehicleHeaderByTireSerialNumber(String serialNumber) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            QueryBuilder<VehicleHeader> vehicleHeaderQueryBuilder = daoSession.getVehicleHeaderDao().queryBuilder();
            vehicleHeaderQueryBuilder.join(VehicleHeaderTire.class, VehicleHeaderTireDao.Properties.VehicleHeaderId)
                    .where(VehicleHeaderTireDao.Properties.SerialNumber.eq(serialNumber));
            return vehicleHeaderQueryBuilder.unique();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Spare-position counterpart of the wheel check. It returns false when the serial number sits
     * on a spare at a different SpareTirePosition or on any wheel tire of the inspection's
     * vehicle, and true otherwise. The spare currently at pos is not a conflict.
     */
    public boolean findVehicleHeaderByTireSerialNumber(String tireSerialNumber, long inspectionId, SpareTirePosition pos) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            Inspection insp = daoSession.getInspectionDao().load(inspectionId);
            for (SpareTire st : insp.getVehicle().getSpareTireList()) {
                // Enum.valueOf throws when the stored position is null or is not a constant name.
                // So every spare whose tire matches must carry a valid position string.
                // storeRestInspectionInDatabase writes that string from SpareTirePosition.name().
                if (st.getTire() != null && tireSerialNumber.trim().equalsIgnoreCase((st.getTire().getSerialNumber() != null ? st.getTire().getSerialNumber().trim() : "")) &&
                        !pos.equals(SpareTirePosition.valueOf(st.getSpareTirePosition())))
                    return false;
            }
            for (Axle axle : insp.getVehicle().getAxleList()) {
                for (Wheel w : axle.getWheelList()) {
                    if (tireSerialNumber.trim().equalsIgnoreCase((w.getTire().getSerialNumber() != null ? w.getTire().getSerialNumber().trim() : "")))
                        return false;
                }
            }
            return true;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Writes every column of the given Tire, looked up by its key. The entity therefore needs the
     * id it got from an earlier load or insert.
     */
    public void updateTire(Tire tireDao) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            daoSession.getTireDao().update(tireDao);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Looks for the wheel at axle positionY and wheel positionX on the inspection's vehicle and
     * returns its tire. When no wheel matches, it returns a new, unsaved, empty Tire instead of
     * null. Callers then need no null check, but must not take the result as a stored row.
     */
    public Tire loadTireByInspectionIdAndPosition(long inspectionId, int positionX, int positionY) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            Inspection insp = daoSession.getInspectionDao().load(inspectionId);
            for (Axle axle : insp.getVehicle().getAxleList()) {
                if (axle.getPositionY().equals(positionY)) {
                    for (Wheel w : axle.getWheelList()) {
                        if (w.getPositionX().equals(positionX))
                            return w.getTire();
                    }
                }
            }
            return new Tire();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Does the same lookup for spare tires; the first spare whose position name maps to the given
     * position and which has a tire wins. Spares with a null position or no tire are skipped
     * before Enum.valueOf could fail on them. A new empty Tire is returned when nothing matches.
     */
    public Tire loadTireByInspectionIdAndPosition(long inspectionId, SpareTirePosition position) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            Inspection insp = daoSession.getInspectionDao().load(inspectionId);
            for (SpareTire spareTire : insp.getVehicle().getSpareTireList()) {
                if (spareTire.getSpareTirePosition() != null && spareTire.getTire() != null && position.equals(SpareTirePosition.valueOf(spareTire.getSpareTirePosition())))
                    return spareTire.getTire();
            }
            return new Tire();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns true as soon as any TireValidation row exists for the inspection, whatever its Valid
     * flag. clearAndStoreTireValidation writes one row per requested position, so an inspection
     * whose check found every tire valid still counts as conflicted here.
     */
    public boolean checkIfInspectionIsConflicted(long inspectionId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireValidationDao tireValidationDao = daoSession.getTireValidationDao();
            return tireValidationDao.queryBuilder().where(TireValidationDao.Properties.InspectionId.eq(inspectionId)).count() > 0;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public boolean checkIfNormalTireInInspectionIsConflicted(long inspectionId, int positionX, int positionY) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireValidationDao tireValidationDao = daoSession.getTireValidationDao();
            // Only rows flagged invalid count here. Chained where() calls are joined with AND, so
            // one row must meet all four conditions.
            return tireValidationDao.queryBuilder()
                    .where(TireValidationDao.Properties.InspectionId.eq(inspectionId))
                    .where(TireValidationDao.Properties.PositionX.eq(positionX))
                    .where(TireValidationDao.Properties.PositionY.eq(positionY))
                    .where(TireValidationDao.Properties.Valid.eq(false)).count() > 0;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public boolean checkIfSpareTireInInspectionIsConflicted(long inspectionId, SpareTirePosition position) {
        // Spring's Assert.notNull throws IllegalArgumentException for a null position before any
        // helper is opened.
        Assert.notNull(position);
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireValidationDao tireValidationDao = daoSession.getTireValidationDao();
            // Rows that clearAndStoreTireValidation writes for wheel positions have no spare
            // position, so they never match this filter.
            return tireValidationDao.queryBuilder()
                    .where(TireValidationDao.Properties.InspectionId.eq(inspectionId))
                    .where(TireValidationDao.Properties.SpareTirePosition.eq(position))
                    .where(TireValidationDao.Properties.Valid.eq(false)).count() > 0;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public void deleteTireValidationByInspectionId(long inspectionId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            TireValidationDao tireValidationDao = daoSession.getTireValidationDao();
            // Deletes the rows through one DELETE statement. executeDeleteWithoutDetachingEntities
            // does not remove entities from the session's identity scope, which here is empty
            // because the session was just created.
            tireValidationDao.queryBuilder().where(TireValidationDao.Properties.InspectionId.eq(inspectionId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public void clearAndStoreTireValidation(CheckTiresAvailabilityReportDto checkTiresAvailabilityReportDto, long inspectionId) {
        // The old rows are deleted through a separate helper and committed before the new rows are
        // written, so the two steps are not one transaction. If insertion then fails, the
        // inspection is left with no validation rows at all.
        this.deleteTireValidationByInspectionId(inspectionId);
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            TireValidationDao tireValidationDao = daoSession.getTireValidationDao();

            List<TireValidation> tireValidations = new ArrayList<TireValidation>();
            // Each report entry becomes one TireValidation keyed by the requested position. An
            // empty report list clears the inspection's rows and inserts none.
            for (TireAvailabilityReportDto tireAvailabilityReport : checkTiresAvailabilityReportDto.getTireAvailabilityRequestDtoList()) {
                TireAvailabilityDto requestedTirePosition = tireAvailabilityReport.getRequestedTirePosition();

                TireValidation tireValidation = new TireValidation();
                tireValidation.setInspectionId(inspectionId);
                SpareTirePosition spareTirePosition = requestedTirePosition.getSpareTirePosition();
                // Spare positions are stored by enum name and stay null for wheel positions.
                // positionX and positionY are copied in either case.
                if (spareTirePosition != null)
                    tireValidation.setSpareTirePosition(spareTirePosition.name());
                tireValidation.setPositionX(requestedTirePosition.getPositionX());
                tireValidation.setPositionY(requestedTirePosition.getPositionY());
                // The register number of the vehicle now holding the tire is kept only when the
                // report says where the tire currently is.
                if (tireAvailabilityReport.getCurrentTirePosition() != null)
                    tireValidation.setCurrentRegisterNumber(tireAvailabilityReport.getCurrentTirePosition().getRegisterNumber());
                tireValidation.setValid(tireAvailabilityReport.isValidToUse());
                tireValidations.add(tireValidation);
            }
            // insertInTx writes the whole list in one transaction, so either all rows of this
            // report are stored or none of them are.
            tireValidationDao.insertInTx(tireValidations);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Stores the brand and its models when missing, then stores or updates the first tire details entry
     * found and returns its server id; null when no model has details.
     */
    public Long storeOrUpdateTireDictionary(TireBrandDictionaryDto tireBrandDictionaryDto) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();
            TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            TireDetailsDictDao tireDetailsDao = daoSession.getTireDetailsDictDao();

            // Looks the brand up by server id. unique() throws if two brand rows share that id. An
            // existing brand is left untouched, and its name is not refreshed.
            if (tireBrandDao.queryBuilder().where(TireBrandDictDao.Properties.ServerId.eq(tireBrandDictionaryDto.getId())).unique() == null) {
                TireBrandDict tireBrandDict = new TireBrandDict();
                tireBrandDict.setServerId(tireBrandDictionaryDto.getId());
                tireBrandDict.setName(tireBrandDictionaryDto.getName());
                tireBrandDao.insert(tireBrandDict);
            }

            // Models are matched by server id as well; a model that is already stored keeps its
            // old fields.
            for (TireModelDictionaryDto tireModelDto : tireBrandDictionaryDto.getTireModels()) {
                if (tireModelDao.queryBuilder().where(TireModelDictDao.Properties.ServerId.eq(tireModelDto.getId())).unique() == null) {
                    TireModelDict tireModelDict = new TireModelDict();
                    tireModelDict.setServerId(tireModelDto.getId());
                    // TireBrandId receives the brand's server id, not its local key. That is why
                    // the lookups and joins in this class compare TireBrandId with
                    // TireBrandDict.ServerId.
                    tireModelDict.setTireBrandId(tireBrandDictionaryDto.getId());
                    tireModelDict.setTreadPattern(tireModelDto.getTreadPattern());
                    tireModelDict.setTireType(tireModelDto.getTireType() != null ? tireModelDto.getTireType().name() : null);
                    tireModelDict.setAxlePosition(tireModelDto.getAxlePosition() != null ? tireModelDto.getAxlePosition().name() : null);
                    tireModelDao.insert(tireModelDict);
                }

                // Both branches below return, so only the first details entry of the first model
                // that has any is handled. Example: take models A with no details and B with
                // details d1 and d2. A and B are stored if missing, d1 is inserted or updated and
                // its id returned, and d2 is never read.
                for (TireDetailsDictionaryDto tireDetailsDto : tireModelDto.getTireDetails()) {
                    TireDetailsDict tireDetailsDict = tireDetailsDao.queryBuilder()
                            .where(TireDetailsDictDao.Properties.ServerId.eq(tireDetailsDto.getId())).unique();
                    if (tireDetailsDict == null) {
                        TireDetailsDict newTireDetailsDict = new TireDetailsDict();
                        newTireDetailsDict.setServerId(tireDetailsDto.getId());
                        // TireModelId holds the model's server id, which is how
                        // getTireDetailsByModelId and getTireDetailsWrapperByServerId find the
                        // owning model.
                        newTireDetailsDict.setTireModelId(tireModelDto.getId());
                        newTireDetailsDict.setWidth(tireDetailsDto.getWidth());
                        newTireDetailsDict.setProfile(tireDetailsDto.getProfile());
                        newTireDetailsDict.setDiameter(tireDetailsDto.getDiameter());
                        newTireDetailsDict.setLoadIndexSingle(tireDetailsDto.getLoadIndexSingle());
                        newTireDetailsDict.setLoadIndexDouble(tireDetailsDto.getLoadIndexDouble());
                        newTireDetailsDict.setSpeedIndex(tireDetailsDto.getSpeedIndex() != null ? tireDetailsDto.getSpeedIndex().name() : null);
                        newTireDetailsDict.setRatedPressure(tireDetailsDto.getRatedPressure());
                        newTireDetailsDict.setSuggestedPressure(tireDetailsDto.getSuggestedPressure());
                        newTireDetailsDict.setMudAndSnow(tireDetailsDto.getMudAndSnow());
                        newTireDetailsDict.setWinter(tireDetailsDto.getWinter());
                        newTireDetailsDict.setAxlePosition(tireDetailsDto.getAxlePosition() != null ? tireDetailsDto.getAxlePosition().name() : null);
                        newTireDetailsDict.setMaxTread(tireDetailsDto.getMaxTread());
                        tireDetailsDao.insert(newTireDetailsDict);
                        return tireDetailsDto.getId();
                    }
                    // For a details row that already exists, only maxTread is refreshed. Width,
                    // profile, indices, pressures and the other columns keep their stored values.
                    tireDetailsDict.setMaxTread(tireDetailsDto.getMaxTread());
                    tireDetailsDao.update(tireDetailsDict);
                    return tireDetailsDict.getServerId();
                }
            }
            // Reached when the brand has no models or none of its models lists any details.
            return null;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Bulk load of a whole dictionary download: every brand, model and details entry is inserted
     * without checking for existing rows. Run over a filled dictionary, it leaves duplicate server
     * ids, and the unique() lookups by server id in this class then throw. clearTireDictionary
     * empties the three tables this method writes.
     */
    public void storeOrUpdateTireDictionary(final TireBrandDictionaryDto[] tireBrandDictionaryDtos) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            final TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();
            final TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            final TireDetailsDictDao tireDetailsDao = daoSession.getTireDetailsDictDao();

            // runInTx commits only if the whole loop finishes. An exception from any insert rolls
            // back every brand, model and details row of this call.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (TireBrandDictionaryDto tireBrandDto : tireBrandDictionaryDtos) {
                        TireBrandDict tireBrandDict = new TireBrandDict();
                        tireBrandDict.setServerId(tireBrandDto.getId());
                        tireBrandDict.setName(tireBrandDto.getName());
                        // Local ids are generated by each insert. The links between levels use the
                        // DTO server ids (brand id into TireBrandId, model id into TireModelId),
                        // so they do not depend on those local ids.
                        tireBrandDao.insert(tireBrandDict);

                        for (TireModelDictionaryDto tireModelDto : tireBrandDto.getTireModels()) {
                            TireModelDict tireModelDict = new TireModelDict();
                            tireModelDict.setServerId(tireModelDto.getId());
                            tireModelDict.setTireBrandId(tireBrandDto.getId());
                            tireModelDict.setTreadPattern(tireModelDto.getTreadPattern());
                            tireModelDict.setTireType(tireModelDto.getTireType() != null ? tireModelDto.getTireType().name() : null);
                            tireModelDict.setAxlePosition(tireModelDto.getAxlePosition() != null ? tireModelDto.getAxlePosition().name() : null);
                            tireModelDao.insert(tireModelDict);

                            for (TireDetailsDictionaryDto tireDetailsDto : tireModelDto.getTireDetails()) {
                                TireDetailsDict tireDetailsDict = new TireDetailsDict();
                                tireDetailsDict.setServerId(tireDetailsDto.getId());
                                tireDetailsDict.setTireModelId(tireModelDto.getId());
                                tireDetailsDict.setWidth(tireDetailsDto.getWidth());
                                tireDetailsDict.setProfile(tireDetailsDto.getProfile());
                                tireDetailsDict.setDiameter(tireDetailsDto.getDiameter());
                                tireDetailsDict.setLoadIndexSingle(tireDetailsDto.getLoadIndexSingle());
                                tireDetailsDict.setLoadIndexDouble(tireDetailsDto.getLoadIndexDouble());
                                tireDetailsDict.setSpeedIndex(tireDetailsDto.getSpeedIndex() != null ? tireDetailsDto.getSpeedIndex().name() : null);
                                tireDetailsDict.setRatedPressure(tireDetailsDto.getRatedPressure());
                                tireDetailsDict.setSuggestedPressure(tireDetailsDto.getSuggestedPressure());
                                tireDetailsDict.setMudAndSnow(tireDetailsDto.getMudAndSnow());
                                tireDetailsDict.setWinter(tireDetailsDto.getWinter());
                                tireDetailsDict.setAxlePosition(tireDetailsDto.getAxlePosition() != null ? tireDetailsDto.getAxlePosition().name() : null);
                                tireDetailsDict.setMaxTread(tireDetailsDto.getMaxTread());
                                tireDetailsDao.insert(tireDetailsDict);
                            }
                        }
                    }
                }
            });
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Empties brands, models and details with three separate deleteAll statements. Each commits on
     * its own, so a failure part way leaves some tables still filled.
     */
    public void clearTireDictionary() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();
            TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            TireDetailsDictDao tireDetailsDao = daoSession.getTireDetailsDictDao();

            tireBrandDao.deleteAll();
            tireModelDao.deleteAll();
            tireDetailsDao.deleteAll();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Walks from details to model to brand, each step by server id, to build the display wrapper.
     * All three rows must exist: a missing details, model or brand row leaves a null that the next
     * step dereferences, throwing NullPointerException.
     */
    public TireDetailsWrapper getTireDetailsWrapperByServerId(Long tireDetailsServerId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireDetailsDictDao tireDetailsDao = daoSession.getTireDetailsDictDao();
            TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();

            TireDetailsDict tireDetails = tireDetailsDao.queryBuilder().where(TireDetailsDictDao.Properties.ServerId.eq(tireDetailsServerId)).unique();
            TireModelDict tireModel = tireModelDao.queryBuilder().where(TireModelDictDao.Properties.ServerId.eq(tireDetails.getTireModelId())).unique();
            TireBrandDict tireBrand = tireBrandDao.queryBuilder().where(TireBrandDictDao.Properties.ServerId.eq(tireModel.getTireBrandId())).unique();

            return new TireDetailsWrapper(tireBrand.getName(), tireModel.getTreadPattern(), tireDetails.getWidth(), tireDetails.getProfile(),
                    tireDetails.getDiameter(), tireBrand.getServerId(), tireModel.getServerId(), tireDetailsServerId);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Cursor over all tire models joined with their brands; FULLNAME is "brand tread pattern".
     */
    public Cursor getTireModelCursor() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getReadableDaoSession(helper);
        SQLiteDatabase db = daoSession.getDatabase();
        // This is an inner join, so a model whose TireBrandId matches no brand server id is left
        // out of the cursor. The caller owns the returned cursor and must close it.
        Cursor cursor = db.rawQuery("SELECT T._ID, T.\"SERVER_ID\" AS TIREMODELSERVERID," +
                "J1.\"SERVER_ID\" AS TIREBRANDSERVERID, T.\"TREAD_PATTERN\" AS TREADPATTERN," +
                " J1.\"NAME\" AS BRANDNAME, J1.\"NAME\" || \" \" || T.\"TREAD_PATTERN\" AS FULLNAME " +
                "FROM \"TIRE_MODEL_DICT\" T JOIN TIRE_BRAND_DICT J1 ON T.\"TIRE_BRAND_ID\"=J1.\"SERVER_ID\"", new String[0]);
        // Counting reads the rows into the cursor's window while the database is still open, so
        // the caller can use the cursor after the helper is closed below.
        cursor.getCount();
        return cursor;

        } finally {
            this.closeOpenHelper(helper);
        }
    }


    /**
     * unique() returns null when no brand has this server id.
     */
    public TireBrandDict getTireBrandByServerId(Long brandServerId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();
            return tireBrandDao.queryBuilder().where(TireBrandDictDao.Properties.ServerId.eq(brandServerId)).unique();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns null when no model has this server id, and throws if two models share it.
     */
    public TireModelDict getTireModelByServerId(Long modelServerId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            return tireModelDao.queryBuilder().where(TireModelDictDao.Properties.ServerId.eq(modelServerId)).unique();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Tread patterns are matched exactly. unique() throws when two models share a pattern, and
     * nothing on insert stops two brands from having models with the same pattern.
     */
    public TireModelDict getTireModelByTreadPattern(String treadPattern) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            return tireModelDao.queryBuilder().where(TireModelDictDao.Properties.TreadPattern.eq(treadPattern)).unique();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Exact, case-sensitive name match under SQLite's default comparison. Returns null when absent
     * and throws a DaoException when two brands share the name.
     */
    public TireBrandDict getTireBrandByBrandName(String brandName) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();
            return tireBrandDao.queryBuilder().where(TireBrandDictDao.Properties.Name.eq(brandName)).unique();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns null when no details row has this server id.
     */
    public TireDetailsDict getTireDetailsByServerId(Long tireDetailsServerId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireDetailsDictDao tireDetailsDao = daoSession.getTireDetailsDictDao();
            return tireDetailsDao.queryBuilder().where(TireDetailsDictDao.Properties.ServerId.eq(tireDetailsServerId)).unique();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns every stored brand, ordered by name ascending.
     */
    public List<TireBrandDict> getAllTireBrands() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getReadableDaoSession(helper);
        TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();
        return tireBrandDao.queryBuilder().orderAsc(TireBrandDictDao.Properties.Name).list();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Builds one wrapper per stored model and pairs it with its brand through a separate server-id
     * query for each model. The order follows loadAll, not names. A model whose brand row is
     * missing gives a null brand and throws NullPointerException. The list is filled inside the
     * try and returned after the helper is closed.
     */
    public List<TireModelWrapper> getAllTireBrandsWithModels() {
        List<TireModelWrapper> brandModel = new ArrayList<TireModelWrapper>();
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            TireBrandDictDao tireBrandDao = daoSession.getTireBrandDictDao();

            List<TireModelDict> models = tireModelDao.loadAll();

            for (TireModelDict tm : models) {
                TireModelWrapper tireModelWrapper = null;
                TireBrandDict brand = tireBrandDao.queryBuilder().where(TireBrandDictDao.Properties.ServerId.eq(tm.getTireBrandId())).unique();
                tireModelWrapper = new TireModelWrapper(brand.getName(), tm.getTreadPattern(), brand.getServerId(), tm.getServerId());
                brandModel.add(tireModelWrapper);
            }
        } finally {
            this.closeOpenHelper(helper);
        }
        return brandModel;
    }

    /**
     * brandId is compared with TireBrandId, which holds a brand server id, so pass
     * TireBrandDict.getServerId() rather than the local key. Results are sorted by tread pattern.
     */
    public List<TireModelDict> getTireModelsByBrandId(Long brandId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireModelDictDao tireModelDao = daoSession.getTireModelDictDao();
            return tireModelDao.queryBuilder().where(TireModelDictDao.Properties.TireBrandId.eq(brandId)).orderAsc(TireModelDictDao.Properties.TreadPattern).list();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * modelId is a model server id, matching what the dictionary loaders store in TireModelId.
     * Rows are sorted by width, then profile, then diameter.
     */
    public List<TireDetailsDict> getTireDetailsByModelId(Long modelId) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireDetailsDictDao tireDetailsDao = daoSession.getTireDetailsDictDao();
            return tireDetailsDao.queryBuilder().where(TireDetailsDictDao.Properties.TireModelId.eq(modelId))
                    .orderAsc(TireDetailsDictDao.Properties.Width).orderAsc(TireDetailsDictDao.Properties.Profile)
                    .orderAsc(TireDetailsDictDao.Properties.Diameter).list();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Counts the rows of the tire details table; the count is zero right after
     * clearTireDictionary.
     */
    public Long countTireDetails() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            TireDetailsDictDao tireDetailsDictDao = daoSession.getTireDetailsDictDao();
            return tireDetailsDictDao.queryBuilder().count();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns true only when exactly one details row has this width, profile and diameter, belongs
     * to a model with this tread pattern, and that model belongs to a brand with this name. Zero
     * matches or several matches both give false.
     */
    public boolean checkIfTireExists(String tireBrandString, String tireModelString, String width, String profile, String diameter) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getReadableDaoSession(helper);
        TireDetailsDictDao tireDetailsDao = daoSession.getTireDetailsDictDao();
        QueryBuilder<TireDetailsDict> queryBuilder = tireDetailsDao.queryBuilder().where(TireDetailsDictDao.Properties.Width.eq(width))
                    .where(TireDetailsDictDao.Properties.Profile.eq(profile)).where(TireDetailsDictDao.Properties.Diameter.eq(diameter));

            // The first join links TireDetailsDict.TireModelId to the model's ServerId, not to its
            // local key.
            Join tireModelJoinDetails = queryBuilder.join(TireDetailsDictDao.Properties.TireModelId, TireModelDict.class, TireModelDictDao.Properties.ServerId);
            tireModelJoinDetails.where(TireModelDictDao.Properties.TreadPattern.eq(tireModelString));

            // The second join hangs off the model join, not the details table, and links
            // TireModelDict.TireBrandId to the brand's ServerId. Conditions on both joins combine
            // with the where clauses above by AND.
            Join brandJoinModel = queryBuilder.join(tireModelJoinDetails, TireModelDictDao.Properties.TireBrandId, TireBrandDict.class, TireBrandDictDao.Properties.ServerId);
            brandJoinModel.where(TireBrandDictDao.Properties.Name.eq(tireBrandString));
            return queryBuilder.count() == 1;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Inserts the user as a new row; greenDAO fills in the generated key on the passed object.
     */
    public void addUser(User user) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            UserDao userDao = daoSession.getUserDao();
            userDao.insert(user);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Writes every column of the given user by key, so the user must come from an earlier insert
     * or load.
     */
    public void updateUser(User user) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            UserDao userDao = daoSession.getUserDao();
            userDao.update(user);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Deletes the user whose login equals userEmail and reports whether one was found. unique()
     * throws when two users share the login, and nothing is deleted in that case.
     */
    public boolean removeUser(String userEmail) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getWritableDaoSession(helper);
        UserDao userDao = daoSession.getUserDao();
        QueryBuilder<User> userQueryBuilder = userDao.queryBuilder();
            userQueryBuilder.where(UserDao.Properties.Login.eq(userEmail)).build();
        User toDelete = userQueryBuilder.unique();
        if (toDelete == null)
            return false;

            userDao.delete(toDelete);
            return true;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns true only when exactly one user has both this login and this PIN, compared exactly
     * as stored. Duplicate matching rows give false.
     */
    public boolean checkUserCredentials(String email, String pin) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getReadableDaoSession(helper);
        UserDao userDao = daoSession.getUserDao();
        QueryBuilder<User> userQueryBuilder = userDao.queryBuilder();
            userQueryBuilder.where(UserDao.Properties.Login.eq(email))
                    .where(UserDao.Properties.Pin.eq(pin)).build();
            return userQueryBuilder.count() == 1;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns null for an unknown login and throws when the login is stored twice.
     */
    public User getUserByLogin(String userEmail) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getReadableDaoSession(helper);
        UserDao userDao = daoSession.getUserDao();
        QueryBuilder<User> userQueryBuilder = userDao.queryBuilder();
            userQueryBuilder.where(UserDao.Properties.Login.eq(userEmail)).build();
        return userQueryBuilder.unique();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public long countUsers() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getReadableDaoSession(helper);
        UserDao userDao = daoSession.getUserDao();
        return userDao.count();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns every user row; the entities are detached once the helper closes.
     */
    public List<User> getAllUsers() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
        DaoSession daoSession = this.getReadableDaoSession(helper);
        UserDao userDao = daoSession.getUserDao();
        return userDao.loadAll();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Takes the first row of loadAll, so the choice depends on the table's row order, not on any
     * field. Returns null when there are no users.
     */
    public User getFirstUser() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            UserDao userDao = daoSession.getUserDao();
            List<User> userList = userDao.loadAll();
            if (userList == null || userList.size() <= 0)
                return null;
            return userList.get(0);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Header tires are deleted first, so a failure between the two statements leaves headers
     * without tires rather than tires pointing at deleted headers. The two deletes are not wrapped
     * in a transaction.
     */
    public void clearAllVehicleHeaders() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            VehicleHeaderTireDao vehicleHeaderTireDao = daoSession.getVehicleHeaderTireDao();

            vehicleHeaderTireDao.deleteAll();
            vehicleHeaderDao.deleteAll();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Private copy of getVehicleHeaderByRegNumber, used by insertOrReplaceVehicleHeader. unique()
     * throws if two headers share the register number.
     */
    private VehicleHeader getVehicleHeaderByVehicleRegisterNumber(String registerNumber) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();

            VehicleHeader vehicleHeader = vehicleHeaderDao.queryBuilder()
                    .where(VehicleHeaderDao.Properties.RegisterNumber.eq(registerNumber)).build().unique();
            if (vehicleHeader == null)
                return null;
            // greenDAO loads and caches a to-many list on its first getter call. Calling it while
            // the database is open lets the caller walk the tires after the helper is closed.
            vehicleHeader.getVehicleHeaderTireList();
            return vehicleHeader;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Replaces the stored header that has the same register number, if any, with the given header
     * and tire rows.
     */
    private void insertOrReplaceVehicleHeader(final VehicleHeader vehicleHeader, final List<VehicleHeaderTire> vehicleHeaderTires) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            final VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            final VehicleHeaderTireDao vehicleHeaderTireDao = daoSession.getVehicleHeaderTireDao();

            // Read through its own helper before the transaction starts. The returned header
            // already has its tire list loaded for the deletions below.
            final VehicleHeader existingVehicleHeader = this.getVehicleHeaderByVehicleRegisterNumber(vehicleHeader.getRegisterNumber());

            // Deletion and insertion share one transaction, so a failure leaves the previous
            // header and its tires in place.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    if (existingVehicleHeader != null) {
                        for (VehicleHeaderTire vehicleHeaderTire : existingVehicleHeader.getVehicleHeaderTireList()) {
                            vehicleHeaderTireDao.delete(vehicleHeaderTire);
                        }
                        vehicleHeaderDao.delete(existingVehicleHeader);
                    }

                    // insert returns the new local row id, which becomes each tire's
                    // VehicleHeaderId. The incoming tire objects are changed in place and receive
                    // their own keys.
                    long vehicleHeaderId = vehicleHeaderDao.insert(vehicleHeader);
                    for (VehicleHeaderTire vehicleHeaderTire : vehicleHeaderTires) {
                        vehicleHeaderTire.setVehicleHeaderId(vehicleHeaderId);
                        vehicleHeaderTireDao.insert(vehicleHeaderTire);
                    }
                }
            });
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Follows the same replace-by-register-number flow as insertOrReplaceVehicleHeader, but builds
     * the entities from the DTO inside the transaction.
     */
    public void insertOrReplaceVehicleHeaderDto(final VehicleHeaderDto vehicleHeaderDto) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            final VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            final VehicleHeaderTireDao vehicleHeaderTireDao = daoSession.getVehicleHeaderTireDao();

            final VehicleHeader existingVehicleHeader = this.getVehicleHeaderByVehicleRegisterNumber(vehicleHeaderDto.getRegisterNumber());

            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    if (existingVehicleHeader != null) {
                        for (VehicleHeaderTire vehicleHeaderTire : existingVehicleHeader.getVehicleHeaderTireList()) {
                            vehicleHeaderTireDao.delete(vehicleHeaderTire);
                        }
                        vehicleHeaderDao.delete(existingVehicleHeader);
                    }

                    // A null local id lets the database assign the key. Enums are stored by name
                    // and the fleet by its id, each null when absent.
                    VehicleHeader vehicleHeader = new VehicleHeader(null, vehicleHeaderDto.getId(), vehicleHeaderDto.getRegisterNumber(),
                            vehicleHeaderDto.getVehicleType() != null ? vehicleHeaderDto.getVehicleType().name() : null,
                            vehicleHeaderDto.getVin(),
                            vehicleHeaderDto.getFleet() != null ? vehicleHeaderDto.getFleet().getId() : null,
                            vehicleHeaderDto.getLatestMileage(), vehicleHeaderDto.getVersion(), vehicleHeaderDto.isArchived());
                    long vehicleHeaderId = vehicleHeaderDao.insert(vehicleHeader);

                    for (VehicleHeaderTireDto tireDto : vehicleHeaderDto.getVehicleHeaderTires()) {
                        // Each tire row copies the DTO's ids, positions and pressures. It ends
                        // with the local id of the header inserted just above, which links it to
                        // that header.
                        VehicleHeaderTire vehicleHeaderTire = new VehicleHeaderTire(null, tireDto.getTireId(), tireDto.getWheelId(), tireDto.getAxleId(),
                                tireDto.getSerialNumber(), tireDto.getTireDetailsDictionaryId(),
                                tireDto.getTireGasType() != null ? tireDto.getTireGasType().name() : null,
                                tireDto.getProductionDate(), tireDto.getPositionX(), tireDto.getPositionY(),
                                tireDto.getSpareTirePosition() != null ? tireDto.getSpareTirePosition().name() : null,
                                tireDto.getSpareTireProperPressure(),
                                tireDto.getTireSite() != null ? tireDto.getTireSite().name() : null, tireDto.getProperPressure(),
                                tireDto.getMaxTread(), vehicleHeaderId);
                        vehicleHeaderTireDao.insert(vehicleHeaderTire);
                    }
                }
            });
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Inserts without looking for an existing header with the same register number. Calling it
     * twice for one number leaves two headers, and the unique() lookups by register number then
     * throw.
     */
    private void insertVehicleHeaderDto(final VehicleHeaderDto vehicleHeaderDto) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            final VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            final VehicleHeaderTireDao vehicleHeaderTireDao = daoSession.getVehicleHeaderTireDao();

            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    VehicleHeader vehicleHeader = new VehicleHeader(null, vehicleHeaderDto.getId(), vehicleHeaderDto.getRegisterNumber(),
                            vehicleHeaderDto.getVehicleType() != null ? vehicleHeaderDto.getVehicleType().name() : null,
                            vehicleHeaderDto.getVin(),
                            vehicleHeaderDto.getFleet() != null ? vehicleHeaderDto.getFleet().getId() : null,
                            vehicleHeaderDto.getLatestMileage(), vehicleHeaderDto.getVersion(), vehicleHeaderDto.isArchived());
                    long vehicleHeaderId = vehicleHeaderDao.insert(vehicleHeader);

                    for (VehicleHeaderTireDto tireDto : vehicleHeaderDto.getVehicleHeaderTires()) {
                        VehicleHeaderTire vehicleHeaderTire = new VehicleHeaderTire(null, tireDto.getTireId(), tireDto.getWheelId(), tireDto.getAxleId(),
                                tireDto.getSerialNumber(), tireDto.getTireDetailsDictionaryId(),
                                tireDto.getTireGasType() != null ? tireDto.getTireGasType().name() : null,
                                tireDto.getProductionDate(), tireDto.getPositionX(), tireDto.getPositionY(),
                                tireDto.getSpareTirePosition() != null ? tireDto.getSpareTirePosition().name() : null,
                                tireDto.getSpareTireProperPressure(),
                                tireDto.getTireSite() != null ? tireDto.getTireSite().name() : null, tireDto.getProperPressure(),
                                tireDto.getMaxTread(), vehicleHeaderId);
                        vehicleHeaderTireDao.insert(vehicleHeaderTire);
                    }
                }
            });
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Each header goes through its own helper and transaction, so an exception part way keeps the
     * headers already written.
     */
    public void insertVehicleHeaders(VehicleHeaderDto[] vehicleHeaderDtos) {
        for (VehicleHeaderDto vehicleHeaderDto : vehicleHeaderDtos) {
            this.insertVehicleHeaderDto(vehicleHeaderDto);
        }
    }

    /**
     * Replace-by-register-number variant of insertVehicleHeaders. Each header still commits
     * separately.
     */
    public void addOrUpdateVehicleHeaders(VehicleHeaderDto[] vehicleHeaderDtos) {
        for (VehicleHeaderDto vehicleHeaderDto : vehicleHeaderDtos) {
            this.insertOrReplaceVehicleHeaderDto(vehicleHeaderDto);
        }
    }

    /**
     * Rebuilds a header from a full vehicle DTO and swaps it in through
     * insertOrReplaceVehicleHeader. Example: two axles of two wheels each plus one spare give five
     * VehicleHeaderTire rows.
     */
    public void createOrUpdateVehicleHeaderFromVehicleDto(VehicleDto vehicleDto) {
        VehicleHeader vehicleHeader = new VehicleHeader(null, vehicleDto.getId(), vehicleDto.getRegisterNumber(), vehicleDto.getVehicleType(),
                vehicleDto.getVin(), vehicleDto.getFleet() != null ? vehicleDto.getFleet().getId() : null, vehicleDto.getLatestMileage(),
                vehicleDto.getVersion(), vehicleDto.isArchived());

        List<VehicleHeaderTire> vehicleHeaderTires = new ArrayList<VehicleHeaderTire>();
        // Every wheel yields a row, with or without a tire. Wheel and axle ids, positions, tire
        // site and the axle's proper pressure are therefore kept even for an empty wheel.
        for (AxleDto axle : vehicleDto.getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                TireDto tire = wheel.getTire();
                VehicleHeaderTire vehicleHeaderTire = new VehicleHeaderTire();
                vehicleHeaderTire.setWheelId(wheel.getId());
                vehicleHeaderTire.setAxleId(axle.getId());
                vehicleHeaderTire.setPositionX(wheel.getPosition());
                vehicleHeaderTire.setTireSite(wheel.getTireSite() != null ? wheel.getTireSite().name() : null);
                vehicleHeaderTire.setPositionY(axle.getPosition());
                vehicleHeaderTire.setProperPressure(axle.getProperPressure());
                // Tire fields are filled only when the wheel has a tire. The details id and max
                // tread come from the tire's dictionary entry when it has one.
                if (tire != null) {
                    vehicleHeaderTire.setTireId(tire.getId());
                    vehicleHeaderTire.setSerialNumber(tire.getSerialNumber());
                    vehicleHeaderTire.setGasType(tire.getTireGasType() != null ? tire.getTireGasType().name() : null);
                    vehicleHeaderTire.setProductionDate(tire.getProductionDate());
                    if (tire.getTireDetailsDictionaryDto() != null) {
                        vehicleHeaderTire.setTireDetailsDictionaryId(tire.getTireDetailsDictionaryDto().getId());
                        vehicleHeaderTire.setMaxTread(tire.getTireDetailsDictionaryDto().getMaxTread());
                    }
                }
                vehicleHeaderTires.add(vehicleHeaderTire);
            }
        }

        // A row is added for each spare entry even when the entry or its tire is null. Such a row
        // has only the header link set later. storeRestInspectionInDatabase, by contrast, skips
        // spares without a tire.
        for (SpareTireDto spareTire : vehicleDto.getSpareTires()) {
            VehicleHeaderTire vehicleHeaderTire = new VehicleHeaderTire();
            if (spareTire != null && spareTire.getTire() != null) {
                TireDto tire = spareTire.getTire();
                vehicleHeaderTire.setTireId(tire.getId());
                vehicleHeaderTire.setSerialNumber(tire.getSerialNumber());
                vehicleHeaderTire.setGasType(tire.getTireGasType() != null ? tire.getTireGasType().name() : null);
                vehicleHeaderTire.setProductionDate(tire.getProductionDate());
                if (tire.getTireDetailsDictionaryDto() != null) {
                    vehicleHeaderTire.setTireDetailsDictionaryId(tire.getTireDetailsDictionaryDto().getId());
                    vehicleHeaderTire.setMaxTread(tire.getTireDetailsDictionaryDto().getMaxTread());
                }
                vehicleHeaderTire.setSpareTirePosition(spareTire.getSpareTirePosition() != null ? spareTire.getSpareTirePosition().name() : null);
                vehicleHeaderTire.setSpareTireExpectedPressure(spareTire.getProperPressure());
            }
            vehicleHeaderTires.add(vehicleHeaderTire);
        }

        this.insertOrReplaceVehicleHeader(vehicleHeader, vehicleHeaderTires);
    }

    /**
     * Returns all headers, archived ones included.
     */
    public List<VehicleHeader> loadAllVehicleHeaders() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            return vehicleHeaderDao.loadAll();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Keeps headers whose Archived flag is false or was never set; whereOr is needed because a
     * null flag does not equal false in SQL.
     */
    public List<VehicleHeader> loadNotArchivedVehicleHeaders() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            return vehicleHeaderDao.queryBuilder().whereOr(VehicleHeaderDao.Properties.Archived.eq(false),
                    VehicleHeaderDao.Properties.Archived.isNull()).list();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Touches each header's tire list while the database is open, so the lists are cached on the
     * returned entities.
     */
    public List<VehicleHeader> loadAllVehicleHeadersWithTires() {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();
            List<VehicleHeader> vehicleHeaders = vehicleHeaderDao.loadAll();
            for (VehicleHeader vehicleHeader : vehicleHeaders) {
                vehicleHeader.getVehicleHeaderTireList();
            }
            return vehicleHeaders;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns null for an unknown register number. Otherwise the header comes back with its tire
     * list already cached.
     */
    public VehicleHeader getVehicleHeaderByRegNumber(String registerNumber) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();

            VehicleHeader vehicleHeader = vehicleHeaderDao.queryBuilder()
                    .where(VehicleHeaderDao.Properties.RegisterNumber.eq(registerNumber)).build().unique();
            if (vehicleHeader == null)
                return null;
            vehicleHeader.getVehicleHeaderTireList();
            return vehicleHeader;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * The header must exist: an unknown register number leaves vehicleHeader null and throws. The
     * method returns null in every case, so the change is visible only through later reads.
     */
    public VehicleHeader setVehicleHeaderArchivedByRegisterNumber(String registerNumber) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            VehicleHeaderDao vehicleHeaderDao = daoSession.getVehicleHeaderDao();

            VehicleHeader vehicleHeader = vehicleHeaderDao.queryBuilder()
                    .where(VehicleHeaderDao.Properties.RegisterNumber.eq(registerNumber)).build().unique();
            vehicleHeader.setArchived(true);
            vehicleHeaderDao.update(vehicleHeader);
        } finally {
            this.closeOpenHelper(helper);
        }
        return null;
    }

    /**
     * Finished and sent single inspections (those with no combination identifier), newest
     * inspection date first, each with its vehicle resolved.
     */
    public List<Inspection> getFinishedAndSentSingleInspectionsWithVehicleDescByInspectionDate(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder();
            inspectionQueryBuilder.where(InspectionDao.Properties.IsFinished.eq(true)).
                    where(InspectionDao.Properties.IsSent.eq(true)).
                    where(InspectionDao.Properties.CombinationIdentifier.isNull())
                    .orderDesc(InspectionDao.Properties.InspectionDate);

            List<Inspection> inspections = inspectionQueryBuilder.list();

            for(Inspection inspection : inspections){
                inspection.getVehicle();
            }

            // Runs the query a second time. Within the same session, greenDAO's identity scope
            // hands back the same Inspection objects, so the vehicles resolved in the loop above
            // are already cached on them.
            return inspectionQueryBuilder.list();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Combination counterpart of the method above. Rows are sorted only by CombinationOrder
     * ascending, not grouped by combination identifier.
     */
    public List<Inspection> getFinishedAndSentCombinationInspectionsWithVehicleDescByInspectionDate(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder();
            inspectionQueryBuilder.where(InspectionDao.Properties.IsFinished.eq(true)).
                    where(InspectionDao.Properties.IsSent.eq(true)).
                    where(InspectionDao.Properties.CombinationIdentifier.isNotNull())
                    .orderAsc(InspectionDao.Properties.CombinationOrder);

            List<Inspection> inspections = inspectionQueryBuilder.list();

            for(Inspection inspection : inspections){
                inspection.getVehicle();
            }

            // As in the single-inspection version, this second list() returns the session-cached
            // objects whose vehicles were touched in the loop.
            return inspectionQueryBuilder.list();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Counts finished inspections that are still flagged as not sent, whether or not they have
     * validation conflicts.
     */
    public long countFinishedNotSentInspections(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder();
            inspectionQueryBuilder.where(InspectionDao.Properties.IsFinished.eq(true)).
                    where(InspectionDao.Properties.IsSent.eq(false));

            return inspectionQueryBuilder.count();
        } finally {
            this.closeOpenHelper(helper);
        }
    }



    /**
     * Counts finished, unsent inspections that have no tire validation row. It runs one count
     * query per inspection.
     */
    public long countFinishedNotSentNotInConflictInspections(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();
            TireValidationDao tireValidationDao = daoSession.getTireValidationDao();


            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder();
            inspectionQueryBuilder.where(InspectionDao.Properties.IsFinished.eq(true)).
                    where(InspectionDao.Properties.IsSent.eq(false));

            long count = 0;
            // Example: three finished, unsent inspections, one of which has validation rows, give
            // a count of 2.
            for(Inspection inspection : inspectionQueryBuilder.list()){
                if(tireValidationDao.queryBuilder().where(TireValidationDao.Properties.InspectionId.eq(inspection.getId())).count() == 0){
                    count++;
                }
            }

            return count;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns inspections newest first, with the whole dependency graph loaded by
     * loadInspectionsDependencies so callers can read it after the helper closes.
     */
    public List<Inspection> getFinishedNotSentInspectionsDesc(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder();
            inspectionQueryBuilder.where(InspectionDao.Properties.IsFinished.eq(true)).
                    where(InspectionDao.Properties.IsSent.eq(false))
                    .orderDesc(InspectionDao.Properties.InspectionDate);

            List<Inspection> inspections = inspectionQueryBuilder.list();
            loadInspectionsDependencies(inspections);

            return inspections;
        } finally {
            this.closeOpenHelper(helper);
        }

    }

    /**
     * Single inspections are counted one by one, combination inspections once per combination identifier.
     */
    public long countNotFinishedInspections(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilderSingle = inspectionDao.queryBuilder();
            inspectionQueryBuilderSingle.where(InspectionDao.Properties.IsFinished.eq(false)).
                    where(InspectionDao.Properties.CombinationIdentifier.isNull());

            QueryBuilder<Inspection> inspectionQueryBuilderCombination = inspectionDao.queryBuilder();
            // The raw condition appends a GROUP BY to the WHERE clause; T is the alias greenDAO
            // gives the queried table. list() then yields one inspection per combination
            // identifier. count() is not used for this half because, with GROUP BY, it would not
            // return the number of groups.
            inspectionQueryBuilderCombination.where(InspectionDao.Properties.IsFinished.eq(false))
                    .where(new WhereCondition.StringCondition("T.\"COMBINATION_IDENTIFIER\" IS NOT NULL GROUP BY T.\"COMBINATION_IDENTIFIER\""));
            long single = inspectionQueryBuilderSingle.count();
            long combination = inspectionQueryBuilderCombination.list().size();

            // Example: unfinished singles 1 and 2, plus unfinished combination inspections with
            // identifiers A, A and B, give 2 + 2 = 4.
            return single+combination;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Unfinished inspections without a combination identifier, in no set order, each with its
     * vehicle resolved.
     */
    public List<Inspection> loadNotFinishedSingleInspections(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder();
            inspectionQueryBuilder.where(InspectionDao.Properties.IsFinished.eq(false));
            inspectionQueryBuilder.where(InspectionDao.Properties.CombinationIdentifier.isNull());
            List<Inspection> inspections = inspectionQueryBuilder.list();
            for(Inspection inspection : inspections){
                inspection.getVehicle();
            }

            return inspections;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Unfinished combination members, one entry per inspection rather than one per combination,
     * each with its vehicle resolved.
     */
    public List<Inspection> loadNotFinishedCombinationInspections(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder();
            inspectionQueryBuilder.where(InspectionDao.Properties.IsFinished.eq(false));
            inspectionQueryBuilder.where(InspectionDao.Properties.CombinationIdentifier.isNotNull());

            List<Inspection> inspections = inspectionQueryBuilder.list();

            for(Inspection inspection : inspections){
                inspection.getVehicle();
            }

            return inspections;

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns true when some unfinished inspection is linked to a vehicle with exactly this
     * register number. storeRestInspectionInDatabase upper-cases register numbers, and SQLite's
     * default comparison is case-sensitive, so a lower-case argument finds nothing.
     */
    public boolean existsNotFinishedInspectionByRegisterNumber(String registerNumber){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            VehicleDao vehicleDao = daoSession.getVehicleDao();

            QueryBuilder<Vehicle> vehicleQueryBuilder = vehicleDao.queryBuilder();
            vehicleQueryBuilder.where(VehicleDao.Properties.RegisterNumber.eq(registerNumber));


            vehicleQueryBuilder.join(Inspection.class, InspectionDao.Properties.VehicleId)
                    .where(InspectionDao.Properties.IsFinished.eq(false));
            return vehicleQueryBuilder.count() > 0;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Same join as above, but it looks for inspections that are finished and not yet sent.
     */
    public boolean existsFinishedNotSentInspectionsByRegisterNumber(String registerNumber){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            VehicleDao vehicleDao = daoSession.getVehicleDao();

            QueryBuilder<Vehicle> queryBuilder = vehicleDao.queryBuilder();
            queryBuilder.where(VehicleDao.Properties.RegisterNumber.eq(registerNumber));

            queryBuilder.join(Inspection.class, InspectionDao.Properties.VehicleId)
                    .where(InspectionDao.Properties.IsFinished.eq(true))
                    .where(InspectionDao.Properties.IsSent.eq(false));
            return queryBuilder.count() > 0;
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * load returns null for an unknown id. Relations of the result are not touched here.
     */
    public Inspection getInspectionById(long inspectionId){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            Inspection load = inspectionDao.load(inspectionId);

            return load;

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Counts rows with this key, so true means the row exists.
     */
    public boolean isInspectionExists(long inspectionId){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder()
                    .where(InspectionDao.Properties.Id.eq(inspectionId));

            return inspectionQueryBuilder.count() > 0;

        } finally {
            this.closeOpenHelper(helper);
        }
    }


    /**
     * The inspection must exist: a null load makes loadInspectionsDependencies throw
     * NullPointerException.
     */
    public Inspection getInspectionWithDependenciesById(long inspectionId){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            Inspection load = inspectionDao.load(inspectionId);
            loadInspectionsDependencies(load);
            return load;

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns the new local row id from insert.
     */
    public long saveFleet(Fleet fleet){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            FleetDao fleetDao = daoSession.getFleetDao();

            return fleetDao.insert(fleet);

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * insertOrReplace overwrites a stored policy with the same key instead of failing on it.
     */
    public long saveFleetPolicy(FleetPolicy fleetPolicy){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            FleetPolicyDao fleetPolicyDao = daoSession.getFleetPolicyDao();

            return fleetPolicyDao.insertOrReplace(fleetPolicy);

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns the first stored row, or null when the table is empty.
     */
    public CompanyPolicy getCompanyPolicy(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            CompanyPolicyDao companyPolicyDao = daoSession.getCompanyPolicyDao();

            List<CompanyPolicy> companyPolicies = companyPolicyDao.loadAll();
            if(companyPolicies.isEmpty())
                return null;
            return companyPolicies.get(0);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Empties the company policy table, after which getCompanyPolicy returns null.
     */
    public void clearCompanyPolicy(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            CompanyPolicyDao companyPolicyDao = daoSession.getCompanyPolicyDao();
            companyPolicyDao.deleteAll();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Copies a fleet policy's id, levels, pressure tolerance and name into a CompanyPolicy. It
     * uses a plain insert, not the insertOrReplace of saveFleetPolicy.
     */
    public long saveCompanyPolicy(FleetPolicy fleetPolicy) {
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            CompanyPolicyDao companyPolicyDao = daoSession.getCompanyPolicyDao();

            CompanyPolicy companyPolicy = new CompanyPolicy(fleetPolicy.getId(), fleetPolicy.getMinimalLevel(),
                    fleetPolicy.getAlarmLevel(), fleetPolicy.getPressureTolerancePercent(), fleetPolicy.getName());

            return companyPolicyDao.insert(companyPolicy);
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public List<Fleet> loadAllFleets(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            FleetDao fleetDao = daoSession.getFleetDao();

            return fleetDao.loadAll();
        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public long countAllFleets(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            FleetDao fleetDao = daoSession.getFleetDao();

            return fleetDao.count();
        } finally {
            this.closeOpenHelper(helper);
        }
    }


    /**
     * Fleets and fleet policies are emptied by two separate statements outside a transaction.
     */
    public void removeAllFleets(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            FleetDao fleetDao = daoSession.getFleetDao();
            FleetPolicyDao fleetPolicyDao = daoSession.getFleetPolicyDao();

            fleetDao.deleteAll();
            fleetPolicyDao.deleteAll();

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Deletes each unfinished inspection whose vehicle has exactly this register number, and keeps
     * finished ones. The list is read first. Then each inspection is removed through
     * deleteInspectionWithDependencies, which opens its own helper and transaction, so a failure
     * part way leaves the earlier ones deleted.
     */
    public void deleteInspectionWithDependenciesByRegisterNumber(String vehicleRegisterNumber){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();
            QueryBuilder<Inspection> inspectionQueryBuilder = inspectionDao.queryBuilder()
                    .where(InspectionDao.Properties.IsFinished.eq(false));

            // The join links Inspection.VehicleId to the vehicle's local key, so the register
            // number filter applies to each inspection's own vehicle row.
            inspectionQueryBuilder.join(InspectionDao.Properties.VehicleId, Vehicle.class, VehicleDao.Properties.Id)
                    .where(VehicleDao.Properties.RegisterNumber.eq(vehicleRegisterNumber));

            List<Inspection> inspectionList = inspectionQueryBuilder.list();

            for(Inspection inspection : inspectionList)
                this.deleteInspectionWithDependencies(inspection.getId());

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Removes the inspection and everything storeRestInspectionInDatabase writes for it. That
     * means the client, axles, wheels, tires, spares, measurements with corrections, observations
     * with photos, and the vehicle. The inspection must exist, since a null load makes the
     * transaction body throw.
     */
    public void deleteInspectionWithDependencies(final Long inspectionId){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);

            final InspectionDao inspectionDao = daoSession.getInspectionDao();
            final VehicleDao vehicleDao = daoSession.getVehicleDao();
            final WheelDao wheelDao = daoSession.getWheelDao();
            final TireDao tireDao = daoSession.getTireDao();
            final SpareTireDao spareTireDao = daoSession.getSpareTireDao();
            final ClientDao clientDao = daoSession.getClientDao();
            final AxleDao axleDao = daoSession.getAxleDao();
            final MeasurementDao measurementDao = daoSession.getMeasurementDao();
            final ObservationDao observationDao = daoSession.getObservationDao();
            final ObservationPhotoDao observationPhotoDao = daoSession.getObservationPhotoDao();
            final MeasurementCorrectionDao measurementCorrectionDao = daoSession.getMeasurementCorrectionDao();


            final Inspection inspection = inspectionDao.load(inspectionId);

            // All deletions share one transaction, so a failure rolls back the whole graph. Lazy
            // relations are resolved inside it while the database is open.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    Vehicle vehicle = inspection.getVehicle();

                    // The client is optional; an inspection stored without one has a null client
                    // and skips this step.
                    if(inspection.getClient() != null) {
                        Client client = inspection.getClient();
                        clientDao.delete(client);
                    }

                    // Children go before their parents: photos before observations, corrections
                    // before measurements, the tire before its wheel, and wheels before their
                    // axle.
                    for(Axle axle : vehicle.getAxleList()){
                        for(Wheel wheel : axle.getWheelList()) {
                            Tire tire = wheel.getTire();
                            if (tire != null) {
                                for (Observation observation : tire.getObservationList()) {
                                    for (ObservationPhoto observationPhoto : observation.getObservationPhotoList()) {
                                        observationPhotoDao.delete(observationPhoto);
                                    }
                                    observationDao.delete(observation);
                                }

                                // A measurement's correction is a separate row that the
                                // measurement points to, so it is deleted here along with the
                                // measurement.
                                for (Measurement measurement : tire.getMeasurementList()) {
                                    MeasurementCorrection measurementCorrection = measurement.getMeasurementCorrection();
                                    if (measurementCorrection != null) {
                                        measurementCorrectionDao.delete(measurementCorrection);
                                    }
                                    measurementDao.delete(measurement);
                                }
                                tireDao.delete(tire);
                            }
                            wheelDao.delete(wheel);
                        }
                        axleDao.delete(axle);
                    }

                    // Spare entries are walked the same way. A spare row with no tire is still
                    // deleted itself.
                    for(SpareTire spareTire : vehicle.getSpareTireList()){
                        Tire tire = spareTire.getTire();
                        if(tire != null) {
                            for (Observation observation : tire.getObservationList()) {
                                for (ObservationPhoto observationPhoto : observation.getObservationPhotoList()) {
                                    observationPhotoDao.delete(observationPhoto);
                                }
                                observationDao.delete(observation);
                            }

                            for (Measurement measurement : tire.getMeasurementList()) {
                                MeasurementCorrection measurementCorrection = measurement.getMeasurementCorrection();
                                if(measurementCorrection != null)
                                    measurementCorrectionDao.delete(measurementCorrection);
                                measurementDao.delete(measurement);
                            }
                            tireDao.delete(tire);
                        }
                        spareTireDao.delete(spareTire);
                    }

                    vehicleDao.delete(vehicle);

                    // The inspection row goes last, after every row that was reached through it.
                    inspectionDao.delete(inspection);
                }
            });

        } finally {
            this.getWritableDaoSession(helper).clear();
            this.closeOpenHelper(helper);

        }
    }

    private void updateInspection(Inspection inspection){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            InspectionDao inspectionDao = daoSession.getInspectionDao();

            inspectionDao.update(inspection);

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public void setInspectionSent(long inspectionId){
        // Loads and then updates through two separate helpers. An unknown id leaves inspectionById
        // null and throws NullPointerException.
        Inspection inspectionById = this.getInspectionById(inspectionId);
        inspectionById.setIsSent(true);
        this.updateInspection(inspectionById);
    }

    public void setInspectionSent(Inspection inspection){
        // Changes the passed object in place before writing all of its columns by key.
        inspection.setIsSent(true);
        this.updateInspection(inspection);
    }
/************************************************ ObservationDict ********************************************************************/

    public void clearObservationDicts(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            ObservationDictDao observationDictDao = daoSession.getObservationDictDao();
            observationDictDao.deleteAll();

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    /**
     * Returns every stored observation dictionary entry.
     */
    public List<ObservationDict> getAllObservationDicts(){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getReadableDaoSession(helper);
            ObservationDictDao observationDictDao = daoSession.getObservationDictDao();
            return observationDictDao.loadAll();

        } finally {
            this.closeOpenHelper(helper);
        }
    }

    public void storeObservationDicts(List<ObservationDict> observationDicts){
        DaoMaster.OpenHelper helper = this.getOpenHelper();
        try {
            DaoSession daoSession = this.getWritableDaoSession(helper);
            ObservationDictDao observationDictDao = daoSession.getObservationDictDao();
            // Inserts all entries in one transaction. Existing rows are left as they are, so this
            // adds to the table rather than replacing it.
            observationDictDao.insertInTx(observationDicts);

        } finally {
            this.closeOpenHelper(helper);
        }
    }


    /**************************************************   UTILS  ******************************************************/

    private void loadInspectionsDependencies(Inspection inspection){
        // Touches every lazy relation of the inspection while the caller's database is open, so
        // the returned graph can be read after the helper closes. Wheel tires are used without a
        // null check, since storeRestInspectionInDatabase gives each wheel one; spare tires are
        // checked.
        Vehicle vehicle = inspection.getVehicle();

        for(Axle axle : vehicle.getAxleList()){
            List<Wheel> wheelList = axle.getWheelList();
            for(Wheel wheel : wheelList){
                List<Measurement> measurementList = wheel.getTire().getMeasurementList();
                for(Measurement measurement : measurementList){
                    measurement.getMeasurementCorrection();
                }

                List<Observation> observationList = wheel.getTire().getObservationList();
                for(Observation observation : observationList){
                    observation.getObservationPhotoList();
                }


            }
        }

        // An inspection's vehicle can have no fleet. When it has one, the fleet's company and
        // policy are cached too.
        Fleet fleet = vehicle.getFleet();
        if(fleet != null) {
            fleet.getCompany();
            fleet.getFleetPolicy();
        }


        for(SpareTire spareTire : vehicle.getSpareTireList()){
            Tire tire = spareTire.getTire();
            if(tire != null) {
                List<Measurement> measurementList = tire.getMeasurementList();
                for (Measurement measurement : measurementList) {
                    measurement.getMeasurementCorrection();
                }

                List<Observation> observationList = tire.getObservationList();
                for(Observation observation : observationList){
                    observation.getObservationPhotoList();
                }

            }
        }

        // Resolves the client, which may be null when the inspection was stored without one.
        inspection.getClient();
    }

    /**
     * Loads each inspection's graph in turn within the caller's open session.
     */
    private void loadInspectionsDependencies(List<Inspection> inspections){
        for(Inspection inspection : inspections){
            loadInspectionsDependencies(inspection);
        }
    }

    /**
     * Each call makes a new DaoMaster and session on the helper's database, so sessions and their
     * identity scopes are never shared between methods.
     */
    private DaoSession getReadableDaoSession(DaoMaster.OpenHelper helper){
        SQLiteDatabase db = helper.getReadableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();

        return daoSession;
    }

    /**
     * Writable twin of getReadableDaoSession, again with a new session per call.
     */
    private DaoSession getWritableDaoSession(DaoMaster.OpenHelper helper){
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();

        return daoSession;
    }

    private DaoMaster.OpenHelper getOpenHelper(){
        // Builds a new helper per call for the database named "inspections", with the default
        // cursor factory. Callers close it through closeOpenHelper in a finally block.
        return new ProductionOpenHelper(this.context, "inspections", null);
    }

    private void closeOpenHelper(DaoMaster.OpenHelper openHelper){
        // Closing the helper closes the database it opened. Entities returned afterwards can only
        // use relations that were resolved before this point.
        openHelper.close();
    }

    public long storeRestInspectionInDatabase(InspectionDto restInspection, boolean isFinished){
        // Single inspections are stored with no combination identifier and no combination order.
        return this.storeRestInspectionInDatabase(restInspection, isFinished, null, null);
    }

    /**
     * Maps one server inspection DTO onto new local rows and returns the local inspection id.
     * Every row gets a fresh local key and keeps the server id in its own column, so calling this
     * twice for one DTO stores the inspection twice.
     */
    public long storeRestInspectionInDatabase(InspectionDto restInspection, boolean isFinished, String combinationIdentifier, Integer combinationOrder){
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        // The session is built directly here so that the manual transaction below covers every
        // insert.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();

        InspectionDao inspectionDao = daoSession.getInspectionDao();
        VehicleDao vehicleDao = daoSession.getVehicleDao();
        WheelDao wheelDao = daoSession.getWheelDao();
        TireDao tireDao = daoSession.getTireDao();
        SpareTireDao spareTireDao = daoSession.getSpareTireDao();
        ClientDao clientDao = daoSession.getClientDao();
        AxleDao axleDao = daoSession.getAxleDao();
        MeasurementDao measurementDao = daoSession.getMeasurementDao();
        MeasurementCorrectionDao measurementCorrectionDao = daoSession.getMeasurementCorrectionDao();
        ObservationDao observationDao = daoSession.getObservationDao();
        ObservationPhotoDao observationPhotoDao = daoSession.getObservationPhotoDao();

        try {

            // setTransactionSuccessful is reached only after all inserts. endTransaction in the
            // finally block then commits, or rolls everything back if any step threw.
            db.beginTransaction();

                /* Inspection - store VEHICLE with client and date STANDARD INSPECTION ... and push its id to variables*/
            VehicleDto vehicle = restInspection.getVehicle();

            // The register number is stored upper-cased. The register-number lookups in this class
            // compare exactly, so they only match upper-case input.
            Vehicle vehicleDb = new Vehicle(null, vehicle.getId(), vehicle.getRegisterNumber().toUpperCase(), vehicle.getVin(),
                    vehicle.getVehicleType(), vehicle.getVersion(), vehicle.getFleet() != null ? vehicle.getFleet().getId() : null);
            long vehicleDbId = vehicleDao.insert(vehicleDb);
            Long clientDbId = null;
            // The client is optional; without one, the inspection's client id stays null.
            if (restInspection.getClient() != null) {
                Client clientDb = new Client(null, null, null, null, null, null, null);
                clientDb.setServerId(restInspection.getClient().getId());
                clientDb.setName(restInspection.getClient().getName());
                clientDb.setSurname(restInspection.getClient().getSurname());
                clientDb.setPhone(restInspection.getClient().getPhone());
                clientDb.setEmail(restInspection.getClient().getEmail());
                clientDb.setPublicId(restInspection.getClient().getPublicId());
                clientDbId = clientDao.insert(clientDb);
            }

            // New inspections start as not sent, with email status DO_NOT_SEND, and with the
            // driver fields null when there is no driver DTO. The inspection is inserted before
            // the axles because every measurement and observation below stores savedInspectionId.
            Inspection inspectionDb = new Inspection(null, null, restInspection.getInspectionDate(),
                    restInspection.getMileage(), isFinished, false, SendEmailStatus.DO_NOT_SEND.getStringValue(),
                    restInspection.getPublicId(), restInspection.getCreateUser(), combinationIdentifier, combinationOrder, restInspection.getDriverDto() !=null ? restInspection.getDriverDto().getExternalId() : null
                    , restInspection.getDriverDto() != null ? restInspection.getDriverDto().getFirstName() : null
                    , restInspection.getDriverDto() != null ? restInspection.getDriverDto().getLastName() : null, vehicleDbId, clientDbId);

            final long savedInspectionId = inspectionDao.insert(inspectionDb);
            for (AxleDto axle : vehicle.getAxles()) {
                Axle axleDb = new Axle(null, axle.getId(), axle.getPosition(), axle.getAxleType() != null ? axle.getAxleType().name() : null,
                        axle.getAxlePositionType() != null ? axle.getAxlePositionType().name(): null, axle.getProperPressure(), vehicleDbId);
                long axleDbId = axleDao.insert(axleDb);
                for (WheelDto wheel : axle.getWheels()) {
                    TireDto tireInWheel = wheel.getTire();

                    // The tire is inserted before the wheel because the wheel row stores the
                    // tire's id. Every wheel needs a tire DTO; a null tire throws here and rolls
                    // back the whole inspection.
                    Tire tireDb = new Tire();
                    tireDb.setId(null);
                    tireDb.setServerId(tireInWheel.getId());
                    tireDb.setSerialNumber(tireInWheel.getSerialNumber());
                    tireDb.setProductionDate(tireInWheel.getProductionDate());
                    tireDb.setGasType(tireInWheel.getTireGasType() != null ? tireInWheel.getTireGasType().name() : null);
                    tireDb.setTireDetailsDictionaryId(tireInWheel.getTireDetailsDictionaryDto() != null
                            ? tireInWheel.getTireDetailsDictionaryDto().getId() : null);
                    long tireDbId = tireDao.insert(tireDb);

                    Wheel wheelDb = new Wheel(null, wheel.getId(), wheel.getPosition(), wheel.getTireSite() != null ? wheel.getTireSite().name() : null, tireDbId, axleDbId);
                    wheelDao.insert(wheelDb);

                    // Each measurement row links to both the tire and the inspection.
                    for (MeasurementDto measurement : tireInWheel.getMeasurements()) {
                        // Tread measurements keep their position. Any other measurement DTO is
                        // cast to PressureMeasurementDto, so another subtype throws
                        // ClassCastException and rolls back the whole inspection.
                        if (measurement instanceof TreadMeasurementDto) {
                            TreadMeasurementDto treadMeasurementDto = ((TreadMeasurementDto) measurement);
                            Measurement measurementDb = new Measurement(null, treadMeasurementDto.getId(),
                                    treadMeasurementDto.getValue(), treadMeasurementDto.getPosition(),
                                    tireDbId, savedInspectionId, null);
                            measurementDao.insert(measurementDb);
                        } else {
                            // Pressure measurements store a null position.
                            PressureMeasurementDto pressureMeasurementDto = ((PressureMeasurementDto) measurement);
                            Measurement measurementDb = new Measurement(null, pressureMeasurementDto.getId(), pressureMeasurementDto.getValue(), null,
                                    tireDbId, savedInspectionId, null);

                            // The correction is inserted first so its generated id can be set on
                            // the measurement before the measurement itself is inserted.
                            CorrectionPressureMeasurementDto correctionTemp = pressureMeasurementDto.getCorrectionPressureMeasurement();
                            if (correctionTemp != null) {
                                MeasurementCorrection measurementCorrection = new MeasurementCorrection(null,
                                        correctionTemp.getId(), correctionTemp.getCorrectedValue());
                                long idCorrection = measurementCorrectionDao.insert(measurementCorrection);

                                measurementDb.setCorrectionId(idCorrection);
                            }
                            measurementDao.insert(measurementDb);
                        }
                    }

                    // Each observation must carry a dictionary entry, whose id and name are
                    // copied. Its photos are inserted after it, since they store the observation's
                    // new id.
                    for (ObservationDto observation : tireInWheel.getObservations()) {
                        Observation observationDb = new Observation(null, observation.getObservationDictionary().getId(), observation.getObservationDictionary().getName(),
                                observation.getDescription(), tireDbId, savedInspectionId);

                        long idObservation = observationDao.insert(observationDb);

                        for (ObservationPhotoDto observationPhoto : observation.getObservationPhotos()) {
                            ObservationPhoto observationPhotoDb = new ObservationPhoto(null, observationPhoto.getId(), observationPhoto.getFileName(), observationPhoto.getPath(),
                                    idObservation);

                            observationPhotoDao.insert(observationPhotoDb);
                        }
                    }
                }
            }

            for (SpareTireDto spareTire : vehicle.getSpareTires()) {

                // A spare entry without a tire leaves no SpareTire row at all.
                if (spareTire.getTire() == null) {
                    continue;
                }

                TireDto tire = spareTire.getTire();

                Tire tireDb = new Tire();
                tireDb.setId(null);
                tireDb.setServerId(tire.getId());
                tireDb.setSerialNumber(tire.getSerialNumber());
                tireDb.setProductionDate(tire.getProductionDate());
                tireDb.setGasType(tire.getTireGasType() != null ? tire.getTireGasType().name() : null);
                tireDb.setTireDetailsDictionaryId(tire.getTireDetailsDictionaryDto() != null ? tire.getTireDetailsDictionaryDto().getId() : null);
                long tireDbId = tireDao.insert(tireDb);

                // The spare row links the local vehicle and the tire inserted just above, and
                // keeps the position as its enum name.
                SpareTire spareTireDb = new SpareTire();
                spareTireDb.setId(null);
                spareTireDb.setServerId(spareTire.getId());
                spareTireDb.setProperPressure(spareTire.getProperPressure());
                spareTireDb.setSpareTirePosition(spareTire.getSpareTirePosition() != null ? spareTire.getSpareTirePosition().name() : null);
                spareTireDb.setVehicleId(vehicleDbId);
                spareTireDb.setTireId(tireDbId);
                spareTireDao.insert(spareTireDb);

                // Measurements and observations of spare tires follow the same rules as those of
                // wheel tires above.
                for (MeasurementDto measurement : tire.getMeasurements()) {
                    if (measurement instanceof TreadMeasurementDto) {
                        Measurement measurementDb = new Measurement(null, ((TreadMeasurementDto) measurement).getId(),
                                ((TreadMeasurementDto) measurement).getValue(), ((TreadMeasurementDto) measurement).getPosition(),
                                tireDbId, savedInspectionId, null);
                        measurementDao.insert(measurementDb);
                    } else {
                        Measurement measurementDb = new Measurement(null, ((PressureMeasurementDto) measurement).getId(), ((PressureMeasurementDto) measurement).getValue(), null,
                                tireDbId, savedInspectionId, null);

                        CorrectionPressureMeasurementDto correctionTemp = ((PressureMeasurementDto) measurement).getCorrectionPressureMeasurement();
                        if (correctionTemp != null) {
                            MeasurementCorrection measurementCorrection = new MeasurementCorrection(null,
                                    correctionTemp.getId(), correctionTemp.getCorrectedValue());
                            long idCorrection = measurementCorrectionDao.insert(measurementCorrection);

                            measurementDb.setCorrectionId(idCorrection);
                        }
                        measurementDao.insert(measurementDb);
                    }
                }

                for (ObservationDto observation : tire.getObservations()) {
                    Observation observationDb = new Observation(null, observation.getObservationDictionary().getId(),
                            observation.getObservationDictionary().getName(), observation.getDescription(),
                            tireDbId, savedInspectionId);

                    long idObservation = observationDao.insert(observationDb);

                    for (ObservationPhotoDto observationPhoto : observation.getObservationPhotos()) {
                        ObservationPhoto observationPhotoDb = new ObservationPhoto(null, observationPhoto.getId(),
                                observationPhoto.getFileName(), observationPhoto.getPath(),
                                idObservation);

                        observationPhotoDao.insert(observationPhotoDb);
                    }
                }
            }
            db.setTransactionSuccessful();
            return savedInspectionId;
        } finally {
            // Runs after a commit or after an exception, and the helper is closed in either case.
            db.endTransaction();
            openHelper.close();
        }
    }

    /**
     * Returns null for an unknown id. Otherwise the fleet policy is resolved while the database is
     * open, so it is cached on the returned fleet.
     */
    public Fleet getFleetById(Long id){
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

            DaoSession daoSession = this.getReadableDaoSession(openHelper);
            FleetDao fleetDao = daoSession.getFleetDao();

            Fleet fleet = fleetDao.load(id);
            if(fleet != null)
                fleet.getFleetPolicy();

            return fleet;

        } finally {
            this.closeOpenHelper(openHelper);
        }


    }

    /**
     * Returns null both when the fleet is missing and when it has no policy.
     */
    public FleetPolicy getFleetPolicyByFleetId(Long fleetId){
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

        DaoSession daoSession = this.getReadableDaoSession(openHelper);
            FleetDao fleetDao = daoSession.getFleetDao();
        Fleet fleet = fleetDao.load(fleetId);
        FleetPolicy fleetPolicy = fleet == null ? null : fleet.getFleetPolicy();

        return fleetPolicy;

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }

    /**
     * Exact name match. unique() throws when two fleets share the name.
     */
    public Fleet getFleetByName(String name){
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

        DaoSession daoSession = this.getReadableDaoSession(openHelper);
            FleetDao fleetDao = daoSession.getFleetDao();

            return fleetDao.queryBuilder().where(FleetDao.Properties.Name.eq(name)).unique();

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }

    /**
     * Returns every queued photo row.
     */
    public List<PhotoToSend> getAllPhotosToSend() {
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

            DaoSession daoSession = this.getReadableDaoSession(openHelper);
            PhotoToSendDao photoToSendDao = daoSession.getPhotoToSendDao();

            return photoToSendDao.loadAll();

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }

    public long countAllPhotosToSend() {
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

            DaoSession daoSession = this.getReadableDaoSession(openHelper);
            PhotoToSendDao photoToSendDao = daoSession.getPhotoToSendDao();

            return photoToSendDao.count();

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }

    /**
     * Deletes every queued row with exactly this file path, and none when the path is not queued.
     */
    public void removePhotoToSend(String filePath){
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

            DaoSession daoSession = this.getWritableDaoSession(openHelper);
            PhotoToSendDao photoToSendDao = daoSession.getPhotoToSendDao();

            QueryBuilder<PhotoToSend> photoToSendQueryBuilder = photoToSendDao.queryBuilder().where(PhotoToSendDao.Properties.FilePath.eq(filePath));
            photoToSendQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }

    public void removeAllPhotosToSend() {
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

            DaoSession daoSession = this.getWritableDaoSession(openHelper);
            PhotoToSendDao photoToSendDao = daoSession.getPhotoToSendDao();

            photoToSendDao.deleteAll();

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }

    public void addPhotoToSend(PhotoToSend photoToSend) {
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

            DaoSession daoSession = this.getWritableDaoSession(openHelper);
            PhotoToSendDao photoToSendDao = daoSession.getPhotoToSendDao();

            photoToSendDao.insert(photoToSend);

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }

    /**
     * Adds one to the stored counter for this path, so a counter of 2 becomes 3. A path that is
     * not queued makes unique() return null and throws.
     */
    public void increasePhotoToSendCounter(String filePath) {
        DaoMaster.OpenHelper openHelper = this.getOpenHelper();
        try {

            DaoSession daoSession = this.getWritableDaoSession(openHelper);
            PhotoToSendDao photoToSendDao = daoSession.getPhotoToSendDao();

            PhotoToSend photoToSend = photoToSendDao.queryBuilder().where(PhotoToSendDao.Properties.FilePath.eq(filePath)).unique();
            photoToSend.setCounter(photoToSend.getCounter() + 1);

            photoToSendDao.update(photoToSend);

        } finally {
            this.closeOpenHelper(openHelper);
        }
    }
}
