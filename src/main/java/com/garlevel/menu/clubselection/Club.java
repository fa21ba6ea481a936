/*
 * Holds one club's name, bitmap, id and an integer status; only status can change after
 * construction, through setStatus.
 */
package com.garlevel.menu.clubselection;

import android.graphics.Bitmap;

public class Club {
    /**
     * These defaults are always replaced, because the only constructor assigns every field.
     */
    int    clubId   = -1;
    String clubName = null;
    Bitmap club     = null;

    int    status   = 0;

    public Club(String clubName, Bitmap club, int clubId, int status) {
        super();
        this.clubName = clubName;
        this.club = club;
        this.clubId = clubId;
        this.status = status;
    }

    public Bitmap getClub() {
        return club;
    }

    public String getClubName() {
        return clubName;
    }

    public int getClubId() {
        return clubId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
