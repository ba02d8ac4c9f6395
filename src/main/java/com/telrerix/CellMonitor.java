package com.telrerix;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Keeps the phone's cell state (cell location, service, operator codes, signal strength) as
 * CellStateListener reports it, from construction until stop.
 */
public final class CellMonitor
{
	public long lastCellLocationTime = 0;
	public CellLocation cellLocation = null;
	public boolean inService = false;
	public int mcc = 0;
	public int mnc = 0;
	public boolean isCdma = false;
	// dBm, -1 when unknown
	public int signalStrength = -1;

	final TelephonyManager telephonyManager;
	private final CellStateListener listener;

	public CellMonitor(Context context)
	{
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		isCdma = telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
		listener = new CellStateListener(this);
		telephonyManager.listen(listener, PhoneStateListener.LISTEN_CELL_LOCATION
				| PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	public void stop()
	{
		telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * The network operator "46000" gives MCC "460" and MNC "00".
	 */
	static String[] getOperatorCodes(TelephonyManager telephonyManager)
	{
		String operator = telephonyManager.getNetworkOperator();
		return new String[] { operator.substring(0, 3), operator.substring(3) };
	}
}
