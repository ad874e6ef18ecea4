package adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.h0_2;

/**
 * Pager adapter whose page count is the offset given at construction. kind is stored, but every
 * branch of getCount returns position.
 */
public final class PositionedFragmentPage extends h0_2 {
    public int position;
    public final int kind;
    /**
     * context is accepted but not kept.
     */
    public PositionedFragmentPage(final Context context, FragmentManager fm, int offset, int kind) {
        super(fm);
        this.kind = kind;
        position = offset;

    }

    /**
     * Every kind, including values outside 0–11, yields position, so the count changes only when
     * position is reassigned.
     */
    @Override
    public int getCount() {
        switch (kind) {
            case 0:
                return position;
            case 1:
                return position;
            case 2:
                return position;
            case 3:
                return position;
            case 4:
                return position;
            case 5:
                return position;
            case 6:
                return position;
            case 7:
                return position;
            case 8:
                return position;
            case 9:
                return position;
            case 10:
                return position;
            case 11:
                return position;
        }
        return position;
    }
}
