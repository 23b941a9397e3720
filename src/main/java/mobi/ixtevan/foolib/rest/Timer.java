/*
 * Measures elapsed time in milliseconds since startMeasuring and logs it under the tag TIME.
 */
package mobi.ixtevan.foolib.rest;

import android.util.Log;

public class Timer {

    long reference=0;

    public void startMeasuring()
    {
        reference=System.nanoTime();
    }

    public long getTime()
    {
        // Integer division truncates, so 2,499,999 ns elapsed gives 2 ms.
        return (System.nanoTime()-reference)/(1000*1000);
    }

    public void reportTime(String message, String category, String action)
    {
        Log.d("TIME",String.valueOf(getTime()));
    }


}
