/*
 * Tests the match board: reaching it through the title screen's Start intent, clearing a rigged
 * board to a win, the canLink rule on hand-built layouts, and the music extra. Tests write
 * straight into game.grid, the array tileClick and canLink read, so layouts set after setup apply
 * to the next tap.
 */
package com.lu.fruitmatchgp;

import static com.lu.fruitmatchgp.LLKanActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LLKanActivityTest {

	/**
	 * The game is built from the very intent the title screen's Start button fired, so its music
	 * extra comes from DataSet.music as set here.
	 */
	private ActivityController<LLKanActivity> startFromTitleScreen(boolean music) {
		DataSet.music = music;
		Locale.setDefault(Locale.US);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		welcome.findViewById(R.id.startBtn).performClick();
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		return Robolectric.buildActivity(LLKanActivity.class, intent).setup();
	}

	@Test
	public void tapsRemoveJoinablePairsUntilTheBoardIsClearedAndWon() {
		LLKanActivity game = startFromTitleScreen(false).get();
		GridLayout board = (GridLayout) game.findViewById(R.id.board);
		int[][] g = game.grid;
		// Index 0 would count empty cells; 36 tiles dealt as i % 6 + 1 give each of the 6 kinds
		// six tiles, an even count.
		int[] counts = new int[FRUITS.length + 1];
		for (int i = 0; i < ROWS * COLS; i++) {
			counts[g[i / COLS + 1][i % COLS + 1]]++;
		}
		for (int k = 1; k < counts.length; k++) {
			assertEquals(0, counts[k] % 2);
		}

		// Lay out the kinds in equal neighbours: 1 1 2 2 3 3 / 4 4 5 5 6 6 / ...
		for (int i = 0; i < ROWS * COLS; i++) g[i / COLS + 1][i % COLS + 1] = i / 2 % FRUITS.length + 1;
		// Two different kinds: nothing is removed and the second tile becomes the selection.
		board.getChildAt(0).performClick();
		board.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, board.getChildAt(0).getVisibility());
		assertSame(board.getChildAt(2), game.selected);
		// Pair i, i + 1 shares a kind in one row (COLS is even), so it always links; after 18
		// pairs tilesLeft reaches 0.
		for (int i = 0; i < ROWS * COLS; i += 2) {
			board.getChildAt(i).performClick();
			board.getChildAt(i + 1).performClick();
			assertEquals(View.INVISIBLE, board.getChildAt(i).getVisibility());
			assertEquals(View.INVISIBLE, board.getChildAt(i + 1).getVisibility());
		}
		assertEquals("You win!", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void linkingRule() {
		LLKanActivity game = Robolectric.buildActivity(LLKanActivity.class).setup().get();
		int[][] g = game.grid;
		for (int[] row : g) java.util.Arrays.fill(row, 0);
		g[3][2] = g[3][5] = 1; // straight, empty between
		assertTrue(game.canLink(3, 2, 3, 5));
		g[3][4] = 2; // blocked straight; around through row 2 with two turns
		assertTrue(game.canLink(3, 2, 3, 5));
		g[2][2] = g[2][3] = g[2][4] = g[2][5] = g[4][2] = g[4][3] = g[4][4] = g[4][5] = g[3][1] = g[3][6] = 2;
		assertFalse(game.canLink(3, 2, 3, 5)); // enclosed
		assertFalse(game.canLink(3, 2, 3, 4)); // different kinds
		// A one-turn line is the case i == r1 in the row loop: i = 5 runs (5, 3) to (5, 5), then
		// down to (6, 5).
		g[5][3] = g[6][5] = 3; // one turn at (6, 3) or (5, 5)
		assertTrue(game.canLink(5, 3, 6, 5));
		// Row 1 is blocked between them and row 2 is filled, so the line rises into ring row 0 and
		// runs along it.
		g[1][3] = g[1][6] = 4; // around the top edge
		g[1][4] = g[1][5] = 2;
		assertTrue(game.canLink(1, 3, 1, 6));
	}

	@Test
	public void musicExtraPlaysALoopingTuneOnlyWhenOn() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		ActivityController<LLKanActivity> on = startFromTitleScreen(true);
		assertTrue(on.get().player.isPlaying());
		assertTrue(on.get().player.isLooping());
		on.pause().stop().destroy();
		assertNull(on.get().player);
		assertNull(startFromTitleScreen(false).get().player);
	}
}
