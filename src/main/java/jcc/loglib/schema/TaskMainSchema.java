package jcc.loglib.schema;

/**
 * <p>ClassName: TaskMainSchema </p>
 * <p>Description: the schedule of one TASKMAIN row, as LogInfo.getnexttime reads it </p>
 */
public class TaskMainSchema {
	/** 2: every "multiple" periods; 3: days; 4: weeks; 5: months, on day "offset" */
	private int scheduletype;
	/** with scheduletype 2: 1 minutes, 2 hours, 3 days, 4 weeks, 5 months */
	private int periods;
	private int multiple;
	private int offset;

	public int getscheduletype() {
		return scheduletype;
	}

	public void setscheduletype(int scheduletype) {
		this.scheduletype = scheduletype;
	}

	public int getperiods() {
		return periods;
	}

	public void setperiods(int periods) {
		this.periods = periods;
	}

	public int getmultiple() {
		return multiple;
	}

	public void setmultiple(int multiple) {
		this.multiple = multiple;
	}

	public int getoffset() {
		return offset;
	}

	public void setoffset(int offset) {
		this.offset = offset;
	}
}
