/*
 * Runs a device's signal commands one at a time. addMsg queues commands, and executeNextMsg starts
 * the head of the queue only when currentMsg is null. It makes that command currentMsg, swaps its
 * listener for a wrapper and runs it on a new thread. The wrapper's finishing callbacks clear
 * currentMsg under the lock and call executeNextMsg again, so each command starts only after the
 * one before it reports back. For some device types and signal names, certain results or timeouts
 * append a trip-clearing command to the queue.
 */
package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.IEventCallbackListener;
import com.obreno.cd2.careasyapps.ISubscribeCallbackListener;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaHarmanDevice;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.cd2.careasyapps.virtualExecutor.SignalCommand;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolMsgMannager {
	/**
	 * Guards the hand-over of currentMsg between executeNextMsg, error and the wrapper callbacks.
	 */
	private final Object lock = new Object();
    private ConcurrentLinkedQueue<SignalCommand> msgQueue = new ConcurrentLinkedQueue<SignalCommand>();
    /**
     * The command now running. Null means idle, which lets executeNextMsg start the next one.
     */
    private SignalCommand currentMsg;
    private CeaDevice mCeaDevice;

    public PoolMsgMannager(CeaDevice aCeaDevice) {
        mCeaDevice = aCeaDevice;
    }

    public void addMsg(SignalCommand aMsg) {
    	if(aMsg != null){
    		PIMSLogger.INSTANCE.v("addMsg: " + aMsg.getSignalName());
    	}
        // ConcurrentLinkedQueue rejects null, so a null aMsg makes this call throw a
        // NullPointerException.
        msgQueue.add(aMsg);
    }

    public void removeMsg(SignalCommand aMsg) {
        if (aMsg != null) {
            msgQueue.remove(aMsg);
        } else {
            // Passing null empties the queue and marks the manager idle. A command already running
            // on its own thread is not stopped.
            msgQueue.clear();
            currentMsg = null;
        }
    }

    public int size() {
        return msgQueue.size();
    }

    public boolean error(CeaError aError) {
    	// The unlocked check lets the method return false quickly when nothing with a listener is
    	// running. The check is repeated under the lock because currentMsg may change in between.
    	boolean isCurrentPGEqualsZero = currentMsg != null && currentMsg.getCallbackListener() != null;
    	if(isCurrentPGEqualsZero){
    		synchronized (lock) {
    			if(currentMsg != null && currentMsg.getCallbackListener() != null){
    				// Once executeNextMsg has run, this listener is the wrapper, and the wrapper
    				// itself clears currentMsg and moves the queue forward.
    				currentMsg.getCallbackListener().error(mCeaDevice, aError);
    			} else {
    				currentMsg = null;
    				executeNextMsg();
    			}
    			return true;
    		}
    	}
    	return false;
    }

    public void executeNextMsg() {
    	PIMSLogger.INSTANCE.v("executeNextMsg:");
        synchronized (lock) {
			PIMSLogger.INSTANCE.v("executeNextMsg: synchronized");
			if (currentMsg == null) {
				// On an empty queue, poll returns null, so currentMsg stays null and the manager
				// stays idle.
				final SignalCommand nextMsg = msgQueue.poll();
				currentMsg = nextMsg;
				if (nextMsg != null) {
					final ICallbackListener initialCallback = nextMsg.getCallbackListener();
					ICallbackListener wrappedCallback = getWrappedCallback(initialCallback);
					// removeMsg(null) may clear currentMsg without holding the lock
					if (currentMsg != null) {
						currentMsg.setCallbackListener(wrappedCallback);
					} else {
						PIMSLogger.INSTANCE.v("executeNextMsg: currentMsg changed to null");
					}
					// The command runs outside the synchronized block, so the lock is free when
					// its callbacks call back in to clear currentMsg and start the next command.
					new Thread(new Runnable() {
						public void run() {
							mCeaDevice.executeCommandFromSignal(nextMsg);
						}
					}).start();
				} else {
					PIMSLogger.INSTANCE.v("executeNextMsg: The queue is empty");
				}
			} else {
				PIMSLogger.INSTANCE.v("executeNextMsg: There is a msg in execution");
			}
			PIMSLogger.INSTANCE.v("executeNextMsg: end synchronized");
		}
    }

	/**
	 * Subscribe listeners get a subscribe wrapper. Any other listener gets an event wrapper, which
	 * passes ceaEvent on only if the original listener accepts events. Each wrapper saves
	 * currentMsg as it is at creation time, which is the command just polled.
	 */
	private ICallbackListener getWrappedCallback(final ICallbackListener initialCallback) {
		ICallbackListener wrappedCallback = null;
		if(initialCallback instanceof ISubscribeCallbackListener){
			wrappedCallback = new ISubscribeCallbackListener() {
				SignalCommand auxCurrentMsg = currentMsg;
				@Override
				public void success(CeaDevice aDevice) {
					PIMSLogger.INSTANCE.v("getWrappedCallback success:");
					// The queue moves forward before the original listener is told, so the next
					// command may already be running when that listener is called.
					synchronized (lock) {
						currentMsg = null;
						executeNextMsg();
					}
					((ISubscribeCallbackListener) initialCallback).success(aDevice);
				}

				@Override
				public void result(CeaDevice aDevice, Map aResult) {
					PIMSLogger.INSTANCE.v("getWrappedCallback result:");
					// Results from a subscription do not move the queue forward. Only success or
					// error end a subscribe command.
					if (auxCurrentMsg.getCeaApi() != null) {
						aResult = auxCurrentMsg.getCeaApi().parseResult(aResult);
					}
					((ISubscribeCallbackListener) initialCallback).result(aDevice, aResult);
				}

				@Override
				public void error(CeaDevice aDevice, CeaError aError) {
					PIMSLogger.INSTANCE.v("getWrappedCallback error:" + aError.getCode());
					synchronized (lock) {
						currentMsg = null;
						executeNextMsg();
					}
					((ISubscribeCallbackListener) initialCallback).error(aDevice, aError);
				}
			};
		}else{
			wrappedCallback = new IEventCallbackListener() {
				SignalCommand auxCurrentMsg = currentMsg;
				@Override
				public void ceaEvent(CeaDevice aDevice, CeaEvent aEvent) {
					if (initialCallback instanceof IEventCallbackListener) {
						PIMSLogger.INSTANCE.v("getWrappedCallback ceaEvent: "+ aEvent);
						((IEventCallbackListener) initialCallback).ceaEvent(aDevice, aEvent);
					}

				}

				@Override
				public void result(CeaDevice aDevice, Map aResult) {
					if (auxCurrentMsg != null && auxCurrentMsg.getCeaApi() != null) {
						aResult = auxCurrentMsg.getCeaApi().parseResult(aResult);
					}
					PIMSLogger.INSTANCE.v("result: " + aResult);
					// Example: a CeaHarmanDevice result for "CEA.SmartApps.CurrentTrip" with
					// ApplicativeErrorCode "0007" queues a trip-clearing command. That command
					// runs once the queue moves forward below.
					if (mCeaDevice instanceof CeaHarmanDevice && (auxCurrentMsg.getSignalName().equals("CEA.SmartApps.CurrentTrip") || auxCurrentMsg.getSignalName().equals("smartApps.storedTrip"))){
						if (aResult.get("ApplicativeErrorCode") != null) {
							if (aResult.get("ApplicativeErrorCode").toString().equals("0007")) {
								addClearTrips();
							}
						}
					}
					synchronized (lock) {
						currentMsg = null;
						executeNextMsg();
					}
					initialCallback.result(aDevice, aResult);
				}

				@Override
				public void error(CeaDevice aDevice, CeaError aError) {
					if (mCeaDevice instanceof CeaHarmanDevice && (auxCurrentMsg.getSignalName().equals("CEA.SmartApps.StoredTrip") || auxCurrentMsg.getSignalName().equals("smartApps.storedTrip"))){
						// A request timeout on the stored-trip signals also queues a trip-clearing
						// command.
						if (aError.getCode() == CEACommunicationsStatus.REQ_TOUT.getCode()) {
							addClearTrips();
						}
					}
					synchronized (lock) {
						currentMsg = null;
						executeNextMsg();
					}
					initialCallback.error(aDevice, aError);
				}
			};
		}
		return wrappedCallback;
	}

	private void addClearTrips() {
		PIMSLogger.INSTANCE.v("addClearTrips: for Harman devices");
		JSONObject aValue = new JSONObject();
		try {
			aValue.put("smartApps.clearTrip", 1);
		} catch (JSONException e) {
			// The exception is only logged, and the command is still built and queued.
			PIMSLogger.INSTANCE.v("addClearTrips: Exception");
		}
		SignalCommand tripClearing = new SignalCommand(mCeaDevice.getAppContext(),
				SignalCommand.commands.SET, "smartApps.clearTrip",
				mCeaDevice.getCeaConnection().getDeviceIdentification(), aValue, null, new ICallbackListener() {
			@Override
			public void result(CeaDevice aDevice, Map aResult) {
			PIMSLogger.INSTANCE.v("result: Success clear trips on Harman device");
			}

			@Override
			public void error(CeaDevice aDevice, CeaError aError) {
			PIMSLogger.INSTANCE.v("error: Clearing trips on Harman device");
			}
		});
		// The command is added straight to the queue without going through addMsg. When it runs,
		// its listener, which only logs, gets wrapped like any other.
		msgQueue.add(tripClearing);
	}

}
