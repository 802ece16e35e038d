/*
 * Serializable summary of driving trips: totals for fuel, mileage and drive time sit on the outer
 * object, and each trip's figures are one RouteData in rows. Every value is a String, so any
 * arithmetic needs parsing by the caller.
 */
package com.example.ZhongxingLib.entity.beidoucar;

import java.io.Serializable;
import java.util.List;

/**
 * 路线
 */
public class Route implements Serializable {
	public List<RouteData> rows;
	public String avgFuel;
	public String totalfuel;
	public String totalmil;
	public String totalDriveTime;
	/**
	 * The list passed as rowInfo is stored as rows directly, so later changes to the caller's list
	 * show up here.
	 */
	public Route(List<RouteData> rowInfo, String avgFuel, String totalfuel,
				 String totalmil, String totalDriveTime) {
		super();
		this.rows = rowInfo;
		this.avgFuel = avgFuel;
		this.totalfuel = totalfuel;
		this.totalmil = totalmil;
		this.totalDriveTime = totalDriveTime;
	}

	@Override
	public String toString() {
		return "Route [rows=" + rows + ", avgFuel=" + avgFuel + ", totalfuel=" + totalfuel
				+ ", totalmil=" + totalmil + ", totalDriveTime="
				+ totalDriveTime + "]";
	}

	/**
	 * Non-static inner class: each instance keeps a hidden reference to an enclosing Route, which
	 * Java serialization also writes.
	 */
	public class RouteData implements Serializable {
		public String totalFuelUsed;
		public String distance;
		public String fuelPerHundredKm;
		public String totalSpeedOverSeconds;
		public String maxSpeed;
		public String brakeTimes;
		public String emergencyBrakeTimes;
		public String speedUpTimes;
		public String emergencySpeedUpTimes;
		public String speed;
		public String maxTempC;
		public String beginTime;
		public String endTime;
		public String strokeTime;
		public String jsType;
		public String driveTime;
		public String fraction;
		public String random;
		/**
		 * Several labels are shortened or respelled, such as fuelHKM, btime and etime, so log text
		 * does not match the field names.
		 */
		@Override
		public String toString() {
			return "RouteData [totalfuelUsed=" + totalFuelUsed
					+ ", distance=" + distance + ", fuelHKM="
					+ fuelPerHundredKm + ", totalSpeedoverSeconds="
					+ totalSpeedOverSeconds + ", maxspeed=" + maxSpeed
					+ ", brakeTimes=" + brakeTimes
					+ ", emergencyBrakeTimes=" + emergencyBrakeTimes
					+ ", speedupTimes=" + speedUpTimes
					+ ", emergencySpeedupTimes="
					+ emergencySpeedUpTimes + ", speed=" + speed
					+ ", maxTempc=" + maxTempC + ", btime=" + beginTime
					+ ", etime=" + endTime + ", strokeTime=" + strokeTime
					+ ", jsType=" + jsType + ", driveTime=" + driveTime
					+ ", fraction=" + fraction + ", random=" + random
					+ "]";
		}

	}
}
