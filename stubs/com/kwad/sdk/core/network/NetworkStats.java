// Stand-in for the ad SDK's NetworkStats model: only the fields this tree reads and writes.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class NetworkStats extends BaseJsonParse {
    public int result;
    public int statInt1;
    public int statInt2;
    public int statInt3;
    public int statInt4;
    public int statInt5;
    public int statInt6;
    public int statInt7;
    public long statLong1;
    public long statLong10;
    public long statLong11;
    public long statLong12;
    public long statLong13;
    public long statLong14;
    public long statLong15;
    public long statLong16;
    public long statLong17;
    public long statLong2;
    public long statLong3;
    public long statLong4;
    public long statLong5;
    public long statLong6;
    public long statLong7;
    public long statLong8;
    public long statLong9;
    public String statString1;
    public String statString2;
}
