/*
 * Makes ExoPlayer retry failed loads without a retry cap, waiting a fixed two seconds before each
 * new attempt instead of backing off.
 */
package com.rallador.sportslive;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class CustomPolicy extends DefaultLoadErrorHandlingPolicy {

@Override
public int getMinimumLoadableRetryCount(int dataType) {
        return Integer.MAX_VALUE;
        }

@Override
public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        return 2000;//retry after every 2 seconds.
        }
     }
