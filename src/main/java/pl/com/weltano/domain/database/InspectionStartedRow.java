/*
 * Models one row in an inspection list: either a single inspection keyed by inspectionId, or a
 * combined one keyed by an id array with a title. Static factories choose among private
 * constructors and fix the finished flag, the combination flag and the data source. source stays
 * LOCAL unless a factory passes another. compareTo sorts rows newest first by inspectionDate,
 * toString shows the creating user, the date and the title or register number, and equals with
 * hashCode treat rows as the same inspection by id.
 */
package pl.com.weltano.domain.database;

import com.weltano.dto.InspectionDto;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import pl.com.weltano.dao.Inspection;
import pl.com.weltano.dao.User;
import pl.com.weltano.enumerations.SystemDataSource;
import pl.com.weltano.enumerations.VehicleType;

public class InspectionStartedRow implements Comparable<InspectionStartedRow> {

	/**
	 * Set only through setConflict; none of the factories marks a conflict.
	 */
	private boolean isConflict;
	/**
	 * Every constructor that takes no source keeps this default, which covers the single-started
	 * factory and both combined factories.
	 */
	private SystemDataSource source = SystemDataSource.LOCAL;

	private User createUser;
	private Date inspectionDate;
	private String registerNumber;
	private String title;
	private Long inspectionId;
	private boolean isFinished;
	private VehicleType vehicleType;
	/**
	 * Filled only for combined rows, where inspectionId stays null.
	 */
	private long[] inspectionIds;
	private boolean combination;

	private InspectionStartedRow(long id, Date inspectionDate,
			String registerNumber, boolean isFinished, SystemDataSource source,
			VehicleType vehicleType) {
		this.inspectionId = id;
		this.inspectionDate = inspectionDate;
		this.registerNumber = registerNumber;
		this.source = source;
		this.isFinished = isFinished;
		this.vehicleType = vehicleType;
	}

	/**
	 * VehicleType.valueOf throws IllegalArgumentException when the string does not exactly name a
	 * constant. isFinished stays false.
	 */
	private InspectionStartedRow(Long inspectionId, String registerNumber,
			String vehicleType, Date inspectionDate, User user) {
		this.createUser = user;
		this.inspectionDate = inspectionDate;
		this.inspectionId = inspectionId;
		this.registerNumber = registerNumber;
		this.vehicleType = VehicleType.valueOf(vehicleType);
	}

	/**
	 * Combined rows leave inspectionId null, so equals and hashCode on them use inspectionIds.
	 */
	private InspectionStartedRow(long[] inspectionIds, String title,
			Date inspectionDate, User user, boolean combination) {
		this.inspectionIds = inspectionIds;
		this.inspectionDate = inspectionDate;
		this.title = title;
		this.createUser = user;
		this.combination = combination;
	}

	/**
	 * Finished variant of the combined row: the same fields as the started one, plus isFinished.
	 */
	private InspectionStartedRow(long[] inspectionIds, String title,
			Date inspectionDate, User user, boolean isFinished,
			boolean combination) {
		this.createUser = user;
		this.inspectionDate = inspectionDate;
		this.inspectionIds = inspectionIds;
		this.title = title;
		this.isFinished = isFinished;
		this.combination = combination;
	}

	/**
	 * Chains to the six-argument constructor, then adds the creating user.
	 */
	private InspectionStartedRow(long id, Date inspectionDate,
			String registerNumber, boolean isFinished, SystemDataSource source,
			VehicleType vehicleType, User createUser) {
		this(id, inspectionDate, registerNumber, isFinished, source,
				vehicleType);
		this.createUser = createUser;
	}

	public static InspectionStartedRow startedFromSingleInspection(
			Long inspectionId, String registerNumber, String vehicleType,
			Date inspectionDate, User user) {
		return new InspectionStartedRow(inspectionId, registerNumber,
				vehicleType, inspectionDate, user);
	}

	public static InspectionStartedRow startedFromCombinedInspection(
			long[] inspectionIds, String title, Date inspectionDate, User user) {
		return new InspectionStartedRow(inspectionIds, title, inspectionDate,
				user, true);
	}

	/**
	 * Takes the date before the title, the reverse of startedFromCombinedInspection, so callers
	 * must not swap the two.
	 */
	public static InspectionStartedRow finishedFromCombinedInspection(
			long[] inspectionIds, Date inspectionDate, String title, User user) {
		return new InspectionStartedRow(inspectionIds, title, inspectionDate,
				user, true, true);
	}

	public static InspectionStartedRow finishedFromInspection(
			Inspection inspection, String registerNumber, User user) {
		// Marks the row finished and LOCAL whatever the inspection's own finished flag holds.
		return new InspectionStartedRow(inspection.getId(),
				inspection.getInspectionDate(), registerNumber, true,
				SystemDataSource.LOCAL, VehicleType.valueOf(inspection
						.getVehicle().getVehicleType()), user);
	}

	/**
	 * Unlike finishedFromInspection, this copies the finished flag from the inspection and sets no
	 * creating user.
	 */
	public static InspectionStartedRow fromInspection(Inspection inspection,
			String registerNumber, SystemDataSource source) {
		return new InspectionStartedRow(inspection.getId(),
				inspection.getInspectionDate(), registerNumber,
				inspection.getIsFinished(), source, VehicleType
						.valueOf(inspection.getVehicle().getVehicleType()));
	}

	public static InspectionStartedRow finishedRemoteFromRestInspection(
			InspectionDto inspectionDto, String registerNumber, User user) {
		// Marks the row finished and REMOTE, keyed by the dto's id.
		return new InspectionStartedRow(inspectionDto.getId(),
				inspectionDto.getInspectionDate(), registerNumber, true,
				SystemDataSource.REMOTE, VehicleType.valueOf(inspectionDto
						.getVehicle().getVehicleType()), user);
	}

	public User getCreateUser() {
		return createUser;
	}

	public void setCreateUser(User createUser) {
		this.createUser = createUser;
	}

	public Date getInspectionDate() {
		return inspectionDate;
	}

	public void setInspectionDate(Date inspectionDate) {
		this.inspectionDate = inspectionDate;
	}

	public Long getInspectionId() {
		return inspectionId;
	}

	/**
	 * equals and hashCode read this id, so changing it while the row sits in a hash-based
	 * collection leaves the row under its old hash.
	 */
	public void setInspectionId(Long inspectionId) {
		this.inspectionId = inspectionId;
	}

	public String getRegisterNumber() {
		return registerNumber;
	}

	public void setRegisterNumber(String registerNumber) {
		this.registerNumber = registerNumber;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public boolean isCombination() {
		return combination;
	}

	public void setCombination(boolean combination) {
		this.combination = combination;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long[] getInspectionIds() {
		return inspectionIds;
	}

	public void setInspectionIds(long[] inspectionIds) {
		this.inspectionIds = inspectionIds;
	}

	public boolean isFinished() {
		return isFinished;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}

	public boolean isConflict() {
		return isConflict;
	}

	public void setConflict(boolean isConflict) {
		this.isConflict = isConflict;
	}

	public SystemDataSource getSource() {
		return source;
	}

	public void setSource(SystemDataSource source) {
		this.source = source;
	}

	/**
	 * The order is reversed: a row dated earlier than the other returns 1, so sorting puts the
	 * latest inspection first. Equal instants return 0 even when the ids differ, and both dates
	 * must be non-null.
	 */
	@Override
	public int compareTo(InspectionStartedRow row) {
		if (this.getInspectionDate().before(row.getInspectionDate())) {
			return 1;
		} else if (this.getInspectionDate().after(row.getInspectionDate())) {
			return -1;
		}
		return 0;
	}

	@Override
	public String toString() {
		// Created on each call. The pattern puts two spaces between date and time, and
		// inspectionDate must be non-null.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");
		// Combined rows show the title and single rows the register number; a known user adds a
		// first line with the display name.
		if (this.isCombination()) {
			if (createUser != null) {
				return createUser.getDisplayName() + "\n"
						+ sdf.format(this.inspectionDate) + "    " + title;
			}
			return sdf.format(this.inspectionDate) + "    " + title;
		} else {
			if (createUser != null) {
				return createUser.getDisplayName() + "\n"
						+ sdf.format(this.inspectionDate) + "    "
						+ registerNumber;
			}
			return sdf.format(this.inspectionDate) + "    " + registerNumber;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof InspectionStartedRow)) {
			return false;
		}
		InspectionStartedRow t = (InspectionStartedRow) obj;
		// Identity is the inspectionId alone for single-inspection rows. Rows without one
		// (combined rows) are compared by their inspectionIds.
		if (this.getInspectionId() == null) {
			return t.getInspectionId() == null
					&& Arrays.equals(this.inspectionIds, t.inspectionIds);
		}
		return this.getInspectionId().equals(t.getInspectionId());
	}

	@Override
	public int hashCode() {
		// Must stay in step with equals. It uses the same inspectionId, or inspectionIds when
		// there is none.
		if (this.getInspectionId() == null) {
			return Arrays.hashCode(this.inspectionIds);
		}
		return this.getInspectionId().hashCode();
	}

}
