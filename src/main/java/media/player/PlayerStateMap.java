package media.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

/**
 * Indexed by ordinal, so reordering or adding PlayerState constants needs this table updated.
 */
public final class PlayerStateMap {
   // Maps each player state's ordinal to its switch case index.
   public static final int[] SWITCH_MAP = new int[PlayerState.values().length];

   static {
      // States not listed keep the default 0, which matches no case.
      SWITCH_MAP[PlayerState.ENDED.ordinal()] = 1;
      SWITCH_MAP[PlayerState.PAUSED.ordinal()] = 2;
      SWITCH_MAP[PlayerState.PLAYING.ordinal()] = 3;
      SWITCH_MAP[PlayerState.UNSTARTED.ordinal()] = 4;
   }
}
