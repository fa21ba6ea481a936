/*
 * Counts consecutive daily rewards. checkReward loads the stored day counter and starts run on a
 * new thread. run fetches the current time from an NTP server, compares it with the stored server
 * time and day of month, and adds one to the counter when a new day is detected. When
 * updateDatabase is true, the new values are saved to GlobalStorage. The callback then gets
 * showReward with the counter, at most once per instance, or nothingRetured when no reward applies
 * or the time fetch fails.
 */
package com.garlevel.rewards;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import java.net.InetAddress;
import java.sql.Date;
import java.util.Calendar;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class RewardEngine implements Runnable
{

    /**
     * -1 means no counter was stored yet; checkReward sets it before the thread starts.
     */
    private int daysCounter = 1;

    public static final String TIME_SERVER = System.getProperty("mancala.timeServer", "time-a.nist.gov");
    private static String ENTRY_FOR_STORING_SERVER_TIME = "REWARD_TIME_SERVER";
    private static String ENTRY_FOR_STORING_DAY_COUNTER = "ENTRY_FOR_STORING_DAY_COUNTER";
    private static String ENTRY_FOR_STORING_DAY_SERVER = "ENTRY_FOR_STORING_DAY_SERVER";

    /**
     * -1 in these fields means "not known"; run tests for that before comparing dates.
     */
    private long serverStoredDate = -1;
    private int serverStoredDayOfMonth = -1;
    private long currentServerDate = -1;
    private boolean isRewardShown = false;

    private static Object sync = new Object();

    RewardCallBack callBack;
    private Context conext;
    private boolean updateDatabase = false;

    /**
     * Callbacks run on the new thread, not the caller's, and repeated calls on one instance share
     * all these fields.
     */
    public void checkReward( RewardCallBack callBack , Context context, boolean updateDatabase)
    {
        this.updateDatabase = updateDatabase;
        this.callBack = callBack;
        this.conext = context;
        try
        {
            daysCounter = -1;
            if ( GlobalStorage.getInstance().getValue( ENTRY_FOR_STORING_DAY_COUNTER ) != null )
            {
                // A stored value that is not a number throws here; the exception is caught below,
                // so no thread starts and neither callback is called.
                daysCounter = Integer.parseInt( (String) GlobalStorage.getInstance().getValue( ENTRY_FOR_STORING_DAY_COUNTER ) );
                System.out.println("globle day counter: ###############");
                System.out.println("globle day counter: "+daysCounter);
            }

            Thread rewardThread = new Thread( this );
            rewardThread.start();

        }
        catch ( Exception e )
        {

        }
    }

    private void storeAndUpdateDatesFromServer() throws Exception
    {

        // The day-of-month entry is read whenever the server time entry exists, since both are
        // written together below.
        if ( GlobalStorage.getInstance().getValue( ENTRY_FOR_STORING_SERVER_TIME ) != null )
        {
            serverStoredDate = Long.parseLong( (String) GlobalStorage.getInstance().getValue( ENTRY_FOR_STORING_SERVER_TIME ) );
            serverStoredDayOfMonth = Integer.parseInt( (String) GlobalStorage.getInstance().getValue( ENTRY_FOR_STORING_DAY_SERVER ) );
        }

        NTPUDPClient timeClient = new NTPUDPClient();
        InetAddress inetAddress = InetAddress.getByName( TIME_SERVER );
        TimeInfo timeInfo;
        try
        {
            // The port comes from the mancala.timeServerPort property and defaults to 123, the
            // standard NTP port.
            timeInfo = timeClient.getTime( inetAddress, Integer.getInteger( "mancala.timeServerPort", 123 ) );
        }
        finally
        {
            timeClient.close();
        }

        currentServerDate = timeInfo.getMessage().getTransmitTimeStamp().getTime();
        int currentDay = getDay( currentServerDate );

        // With updateDatabase false, the stored time is not replaced, so later runs keep comparing
        // against the older value.
        if ( updateDatabase )
        {
            GlobalStorage.getInstance().addValue( ENTRY_FOR_STORING_SERVER_TIME, currentServerDate + "" );
            GlobalStorage.getInstance().addValue( ENTRY_FOR_STORING_DAY_SERVER, currentDay + "" );
        }
    }

    @Override
    public void run()
    {
        try
        {
            storeAndUpdateDatesFromServer();
        }
        catch ( Exception e )
        {
            System.out.println( "======================================" );
            e.printStackTrace();
            if ( callBack != null )
            {
                callBack.nothingRetured();
            }
            return;
        }
        // First run: a successful fetch always sets currentServerDate, so the counter becomes 1
        // and, with a callback present, the day-1 reward is shown at once.
        if ( daysCounter == -1 )
        {
            if ( currentServerDate != -1 )
            {
                daysCounter = 1;
                if ( updateDatabase )
                    GlobalStorage.getInstance().addValue( ENTRY_FOR_STORING_DAY_COUNTER, daysCounter + "" );
            }

            if(callBack!=null&&daysCounter<= MAX_REWARDS_DAYS && daysCounter != -1 ) 
            {
                showReward();
                return;
            }
        }

        if ( !( currentServerDate == -1 || serverStoredDate == -1 ) )
        {
            int day = getDay( currentServerDate );
            // No reward if the day of month is the same and less than 24 hours have passed, or if
            // the clock has not moved forward. For example, Jan 10 to Feb 10 has the same day but
            // is more than 24 hours apart, so it counts, and 23:00 on the 10th to 01:00 on the
            // 11th counts as a new day.
            if ( ( serverStoredDayOfMonth == day && currentServerDate - serverStoredDate < 24L * 60 * 60 * 1000 ) || currentServerDate <= serverStoredDate )
            {
                if ( callBack != null )
                {
                    callBack.nothingRetured();
                }
                return;
            }
            // Adds exactly one, however many days have passed: a counter of 3 becomes 4 even after
            // a week away.
            daysCounter++;
            if ( updateDatabase )
                GlobalStorage.getInstance().addValue( ENTRY_FOR_STORING_DAY_COUNTER, daysCounter + "" );
        }

        if ( callBack != null && daysCounter <= MAX_REWARDS_DAYS && daysCounter != -1 )
        {
            showReward();
            return;
        }
        if ( callBack != null )
        {
            callBack.nothingRetured();
        }

    }

    /**
     * The static lock guards the shared flag, and isRewardShown belongs to this instance, so each
     * RewardEngine shows its reward at most once.
     */
    private synchronized void showReward()
    {

        synchronized( sync )
        {
            if ( !isRewardShown )
            {
                callBack.showReward( daysCounter );
                isRewardShown = true;
            }
        }
    }

    public static final int MAX_REWARDS_DAYS = 10000;

    /**
     * Uses the device's default time zone, so the day of month (1 to 31) can differ from the
     * server's local date.
     */
    private int getDay( long date )
    {
        Date compDate = new Date( date );
        Calendar cal = Calendar.getInstance();
        cal.setTime( compDate );
        return cal.get( Calendar.DAY_OF_MONTH );
    }

}
