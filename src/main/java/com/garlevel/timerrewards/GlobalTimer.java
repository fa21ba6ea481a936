/*
 * Holds a time reading anchored to a server-supplied timestamp and extends it with elapsed local
 * time. prepareTimer starts a thread that runs run(), which records the server time and the local
 * moment it was received, falling back to the local clock when none is available.
 * getCurrentGlobalTime then reads these shared volatile statics from any thread. A listener, if
 * set, hears about readiness or an error from the finally block of each run.
 */
package com.garlevel.timerrewards;

import com.server.ServerConstant;

public class GlobalTimer implements Runnable {

    private static volatile boolean isInit = false;
    private static volatile long serverTime = 0;
    private static volatile long localTime = 0;
    private long reviveTime;

    private static GlobalTimer inst;

    public static final int STATUS_NETWORK_ERROR = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_READY = 2;

    private static volatile int loadStatus = STATUS_LOADING;

    public final static String TIME_SERVER = "time-a.nist.gov";
    
    public static boolean isInit() {
        return isInit;
    }
    GlobalTimerListener timerListener;

    public void setTimerListener(GlobalTimerListener listener)
    {
        this.timerListener=listener;
    }

    public static synchronized GlobalTimer getGlobalTimerInst() {

        if (inst == null) {
            inst = new GlobalTimer();
        }
        return inst;
    }

    /*
     * method to set the server time from ServerConstant.SERVER_TIME, falling back to the local clock
     */
    private void setServerTimeByPlayblazer() {
        System.out.println("TIMER====");
        long timeMillis = ServerConstant.SERVER_TIME;
        if (timeMillis > 0) {
            // Anchoring to the moment of receipt rather than to now makes the elapsed time since
            // arrival count toward getCurrentGlobalTime.
            localTime = ServerConstant.SERVER_TIME_RECEIVED_AT;
            serverTime = timeMillis;
            System.out.println("TIMER==== 11111==============" + serverTime + "==" + System.currentTimeMillis());
        } else {
            serverTime = System.currentTimeMillis();
            localTime = serverTime;
            System.out.println("TIMER==== 22222==============" + serverTime);
        }
    }

    synchronized public void prepareTimer() {
        isInit = false;
        Thread timerThread = new Thread(this);
        timerThread.start();
    }

    /**
     * A rerun happens only once a run has finished with STATUS_NETWORK_ERROR and more than 5000 ms
     * have passed since that run began.
     */
    public void tryToRevive() {
        if (isInit && (loadStatus == STATUS_NETWORK_ERROR)) {
            if (System.currentTimeMillis() - reviveTime > 5000) {
                prepareTimer();
            }
        }
    }

    public void run() {
        try {
            reviveTime = System.currentTimeMillis();
            loadStatus = STATUS_LOADING;
            serverTime = System.currentTimeMillis();
            localTime = System.currentTimeMillis();
            try {
                setServerTimeByPlayblazer();
                loadStatus = STATUS_READY;
            } catch (Exception t) {
                System.out.println("" + t.getMessage());
                serverTime = System.currentTimeMillis();
                localTime = System.currentTimeMillis();
            }
            loadStatus = STATUS_READY;
            
            
        } catch (Throwable t) {
            loadStatus = STATUS_NETWORK_ERROR;
            if(timerListener != null){
                timerListener.timerError();
            }
        } finally {
            // The flag is set whatever the outcome, so tryToRevive can act after a failed run.
            isInit = true;
            if(timerListener != null && loadStatus == STATUS_READY){
                timerListener.timerAvailable();
            }
        }
    }

    public int getCurrentGlobalTimeStatus() {
        return loadStatus;
    }

    /**
     * Adds the local time elapsed since the anchor; for example, with serverTime 1,000,000,
     * localTime 400 and a current local time of 900, the result is 1,000,500.
     */
    public long getCurrentGlobalTime() {
        return serverTime + (System.currentTimeMillis() - localTime);
    }
    
}
