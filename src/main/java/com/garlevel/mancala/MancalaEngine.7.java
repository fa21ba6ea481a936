package com.garlevel.mancala;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;

/**
 * Game canvas that also receives multiplayer notify and chat callbacks through the App42 listener
 * interfaces it implements. The preset board layouts used to start a strategy are loaded here.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener, ChatRequestListener {
    
    public static BoardState gs;
    /**
     * Static, so every call of loadStrategy adds to the same StonesVector. This method only ever
     * adds to it.
     */
    public static UIMove uimove;

    // Fills the board and the displayed stones with the preset layout of the current strategy.
    private void loadStrategy() {
        // Nothing in this method clears the grid, the display counts or StonesVector. Pits not
        // named in a branch keep their earlier values, and new stones are added after any already
        // in the vector, so the caller has to reset both beforehand. If getStrategyId() returns
        // anything outside 0 to 13, no branch matches and nothing changes. getStrategyId() is
        // called again for each else-if test.
        if (getStrategyId() == 0) {
            // Every pit in a layout is written three times, and all three must agree: setGrid,
            // setDisplayStonesAt, and one Stone per stone in StonesVector with the same row and
            // column. For example, pit (0,4) here gets 2, 2 and two Stone entries. If you change
            // one count without the other two, the board and what is drawn will disagree.
            gs.setGrid(0, 4, 2);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 1, 2);

            gs.setDisplayStonesAt(0, 4, 2);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 1, 2);

            // Layouts 0 to 7 are point-mirrored: pit (0,c) holds the same count as pit (1,5-c), so
            // both rows start with equal totals. Here (0,4)=2 matches (1,1)=2 and (0,5)=1 matches
            // (1,0)=1, giving 3 per row. Any edit to one side needs the matching edit on the other
            // to keep this symmetry.
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 1));

        } else if (getStrategyId() == 1) {
            gs.setGrid(0, 3, 3);
            gs.setGrid(0, 4, 1);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 1, 1);

            gs.setDisplayStonesAt(0, 3, 3);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 1, 1);

            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 1));

        } else if (getStrategyId() == 2) {

            gs.setGrid(0, 1, 1);
            gs.setGrid(0, 3, 3);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 4, 1);

            gs.setDisplayStonesAt(0, 1, 1);
            gs.setDisplayStonesAt(0, 3, 3);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 4, 1);

            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, 1));

        } else if (getStrategyId() == 3) {

            gs.setGrid(0, 3, 3);
            gs.setGrid(0, 2, 1);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 3, 1);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 0, 1);

            gs.setDisplayStonesAt(0, 3, 3);
            gs.setDisplayStonesAt(0, 2, 1);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 3, 1);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 0, 1);

            // Stones are added in the order written, and that order does not always follow the
            // setGrid order. Here row 1 comes before row 0.
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, 1));
            // A lone stone gets a fixed last argument (0, 1 or 2 in these layouts), which stays
            // within the same 0 to 3 range as the looped ones.
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, 2));

        } else if (getStrategyId() == 4) {

            // This layout interleaves the calls: row 0's grid, display and stones come first, then
            // row 1's. The per-pit counts still line up one to one.
            gs.setGrid(0, 1, 1);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 5, 1);
            gs.setGrid(0, 4, 1);
            gs.setDisplayStonesAt(0, 1, 1);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(0, 4, 1);

            uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 0));
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 1));

            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 1, 1);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 4, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 1, 1);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 4, 1);

            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, 2));

        } else if (getStrategyId() == 5) {

            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 4, 1);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 1, 1);
            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 3, 4);

            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 1, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 3, 4);

            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 1));
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 0));
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 1));
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }

        } else if (getStrategyId() == 6) {

            gs.setGrid(0, 1, 5);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 4, 1);
            gs.setGrid(1, 1, 1);
            gs.setGrid(1, 2, 2);
            gs.setGrid(1, 4, 5);

            gs.setDisplayStonesAt(0, 1, 5);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(1, 1, 1);
            gs.setDisplayStonesAt(1, 2, 2);
            gs.setDisplayStonesAt(1, 4, 5);

            for (int i = 0; i < 5; i++) {
                // The last Stone argument stays within 0 to 3. Pits with more than four stones
                // wrap it with i % 4, so these five stones get 0,1,2,3,0. Pits with four or fewer
                // use i directly.
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i % 4));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 0));
            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, i % 4));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, 0));

        } else if (getStrategyId() == 7) {

            gs.setGrid(0, 0, 3);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 5, 1);
            gs.setGrid(1, 0, 1);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 2, 2);
            gs.setGrid(1, 5, 3);

            gs.setDisplayStonesAt(0, 0, 3);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 5, 1);
            gs.setDisplayStonesAt(1, 0, 1);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 2, 2);
            gs.setDisplayStonesAt(1, 5, 3);

            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 0));
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 5, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 0));

        } else if (getStrategyId() == 8) {

            // From layout 8 on, the rows are no longer mirrored. Here row 0 totals 5+4+2+2 = 13
            // and row 1 totals 2+3+2+5 = 12.
            gs.setGrid(0, 1, 5);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 4, 2);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 3, 2);
            gs.setGrid(1, 4, 5);

            gs.setDisplayStonesAt(0, 1, 5);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 2);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 3, 2);
            gs.setDisplayStonesAt(1, 4, 5);

            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, i % 4));
            }

        } else if (getStrategyId() == 9) {

            // Row 0 totals 6+3+3 = 12 and row 1 totals 2+3+4+1 = 10.
            gs.setGrid(0, 0, 6);
            gs.setGrid(0, 2, 3);
            gs.setGrid(0, 4, 3);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 4, 1);

            gs.setDisplayStonesAt(0, 0, 6);
            gs.setDisplayStonesAt(0, 2, 3);
            gs.setDisplayStonesAt(0, 4, 3);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 4, 1);

            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i % 4));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, 0));

        } else if (getStrategyId() == 10) {

            // Row 0 totals 6+4+1 = 11 and row 1 totals 2+1+4 = 7.
            gs.setGrid(0, 0, 6);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 1);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 2, 1);
            gs.setGrid(1, 3, 4);

            gs.setDisplayStonesAt(0, 0, 6);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 1);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 2, 1);
            gs.setDisplayStonesAt(1, 3, 4);

            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, 0));
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, 0));
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }

        } else if (getStrategyId() == 11) {

            // Row 0 totals 5+4+1 = 10 and row 1 totals 5+2+4 = 11, so row 1 starts ahead here.
            gs.setGrid(0, 1, 5);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 1);
            gs.setGrid(1, 4, 5);
            gs.setGrid(1, 2, 2);
            gs.setGrid(1, 3, 4);

            gs.setDisplayStonesAt(0, 1, 5);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 1);
            gs.setDisplayStonesAt(1, 4, 5);
            gs.setDisplayStonesAt(1, 2, 2);
            gs.setDisplayStonesAt(1, 3, 4);

            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, 0));
            for (int i = 0; i < 5; i++) {
                uimove.StonesVector.addElement(new Stone(1, 4, -1, -1, i % 4));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }

        } else if (getStrategyId() == 12) {

            // Row 0 totals 6+4+2+1 = 13 and row 1 totals 6+3+2+1 = 12.
            gs.setGrid(0, 0, 6);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 4, 1);
            gs.setGrid(1, 5, 6);
            gs.setGrid(1, 2, 3);
            gs.setGrid(1, 1, 2);
            gs.setGrid(1, 0, 1);

            gs.setDisplayStonesAt(0, 0, 6);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 1);
            gs.setDisplayStonesAt(1, 5, 6);
            gs.setDisplayStonesAt(1, 2, 3);
            gs.setDisplayStonesAt(1, 1, 2);
            gs.setDisplayStonesAt(1, 0, 1);

            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(0, 0, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }

            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, 0));
            for (int i = 0; i < 6; i++) {
                uimove.StonesVector.addElement(new Stone(1, 5, -1, -1, i % 4));
            }
            for (int i = 0; i < 3; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i));
            }
            uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, 0));

        } else if (getStrategyId() == 13) {

            // This is the largest layout. Row 0 holds 4+4+2+9+7 = 26 and row 1 holds 4+7+8+1 = 20,
            // so 46 Stone entries are added. Pit (0,4) with nine stones gets last arguments
            // 0,1,2,3,0,1,2,3,0.
            gs.setGrid(0, 1, 4);
            gs.setGrid(0, 2, 4);
            gs.setGrid(0, 3, 2);
            gs.setGrid(0, 4, 9);
            gs.setGrid(0, 5, 7);
            gs.setGrid(1, 3, 4);
            gs.setGrid(1, 2, 7);
            gs.setGrid(1, 1, 8);
            gs.setGrid(1, 5, 1);

            gs.setDisplayStonesAt(0, 1, 4);
            gs.setDisplayStonesAt(0, 2, 4);
            gs.setDisplayStonesAt(0, 3, 2);
            gs.setDisplayStonesAt(0, 4, 9);
            gs.setDisplayStonesAt(0, 5, 7);
            gs.setDisplayStonesAt(1, 3, 4);
            gs.setDisplayStonesAt(1, 2, 7);
            gs.setDisplayStonesAt(1, 1, 8);
            gs.setDisplayStonesAt(1, 5, 1);

            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 1, -1, -1, i));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(0, 2, -1, -1, i));
            }
            for (int i = 0; i < 2; i++) {
                uimove.StonesVector.addElement(new Stone(0, 3, -1, -1, i));
            }
            for (int i = 0; i < 9; i++) {
                uimove.StonesVector.addElement(new Stone(0, 4, -1, -1, i % 4));
            }
            for (int i = 0; i < 7; i++) {
                uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, i % 4));
            }
            for (int i = 0; i < 4; i++) {
                uimove.StonesVector.addElement(new Stone(1, 3, -1, -1, i));
            }
            for (int i = 0; i < 7; i++) {
                uimove.StonesVector.addElement(new Stone(1, 2, -1, -1, i % 4));
            }
            for (int i = 0; i < 8; i++) {
                uimove.StonesVector.addElement(new Stone(1, 1, -1, -1, i % 4));
            }
            uimove.StonesVector.addElement(new Stone(1, 5, -1, -1, 0));

        }
    }
    

}
