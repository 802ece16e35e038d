/*
 * Serializable response holder: status strings success, info and err plus a fraction, a list of
 * Data code entries and a list of ObdSystem summaries, all public and set together by the
 * constructor.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import java.io.Serializable;
import java.util.List;

public class ObsInfo implements Serializable {
	public String success;
	public String info;
	public String err;
	public String fraction;
	public List<Data> data;
	public List<ObdSystem> obdSys;

	public ObsInfo(String success, String info, String err, String fraction,
			List<Data> data, List<ObdSystem> obdSys) {
		super();
		this.success = success;
		this.info = info;
		this.err = err;
		this.fraction = fraction;
		this.data = data;
		this.obdSys = obdSys;
	}

	/**
	 * The label reads ObsInfor rather than the class name, so searches in log output must use that
	 * text.
	 */
	@Override
	public String toString() {
		return "ObsInfor [success=" + success + ", info=" + info + ", err="
				+ err + ", fraction=" + fraction + ", data=" + data
				+ ", obdSys=" + obdSys + "]";
	}

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing ObsInfo; creating
	 * one needs an outer instance, and Java serialization writes the outer object too.
	 */
	public class ObdSystem implements Serializable {
		public String sysId;
		public String obdTitle;
		public String obdCount;
		public String obdDescription;
		public String obdDetail;
		@Override
		public String toString() {
			return "ObdData [sysId=" + sysId + ", obdTitle=" + obdTitle
					+ ", obdCount=" + obdCount + ", obddescription="
					+ obdDescription + ", obd=" + obdDetail + "]";
		}
		
	}

	/**
	 * Also a non-static inner class like ObdSystem; both carry a sysId field.
	 */
	public class Data implements Serializable{
		public String id;
		public String obdcode;
		public String obdcodestr;
		public String obddescription;
		public String sysId;
		@Override
		public String toString() {
			return "Data [id=" + id + ", obdcode=" + obdcode + ", obdcodestr="
					+ obdcodestr + ", obddescription=" + obddescription
					+ ", sysId=" + sysId + "]";
		}

	}

}
