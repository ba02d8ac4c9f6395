/*
 * Copies telephony callbacks into fields of a CellMonitor host: the cell location with its arrival
 * time, whether the phone is in service along with the country and network codes, and signal
 * strength. Every handler swallows any exception it raises.
 */
package com.telrerix;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class CellStateListener extends PhoneStateListener
{
	private CellMonitor host;

	CellStateListener(CellMonitor monitor)
	{
		this.host = monitor;
	}

	@Override
	public final void onCellLocationChanged(CellLocation cellLocation)
	{
		try
		{
			this.host.lastCellLocationTime = System.currentTimeMillis();
			this.host.cellLocation = cellLocation;
			super.onCellLocationChanged(cellLocation);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public final void onServiceStateChanged(ServiceState serviceState)
	{
		try
		{
			if (serviceState.getState() == ServiceState.STATE_IN_SERVICE)
			{
				this.host.inService = true;
				String[] operatorCodes = CellMonitor.getOperatorCodes(this.host.telephonyManager);
				// The first two codes are parsed as integers; a non-numeric code throws and ends
				// the handler after inService is already set to true.
				this.host.mcc = Integer.parseInt(operatorCodes[0]);
				this.host.mnc = Integer.parseInt(operatorCodes[1]);
			}
			else
			{
				this.host.inService = false;
			}
			super.onServiceStateChanged(serviceState);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public final void onSignalStrengthsChanged(SignalStrength signalStrength)
	{
		try
		{
			if (this.host.isCdma)
			{
				this.host.signalStrength = signalStrength.getCdmaDbm();
			}
			else
			{
				this.host.signalStrength = signalStrength.getGsmSignalStrength();
				// 99 is the unknown value on the GSM ASU scale and becomes -1; any other reading
				// converts, for example ASU 15 gives -113 + 30 = -83 dBm.
				if (this.host.signalStrength == 99)
					this.host.signalStrength = -1;
				else
					// Convert GSM ASU to dBm
					this.host.signalStrength = (-113 + 2 * this.host.signalStrength);
			}
			super.onSignalStrengthsChanged(signalStrength);
		}
		catch (Exception e)
		{
		}
	}
}
