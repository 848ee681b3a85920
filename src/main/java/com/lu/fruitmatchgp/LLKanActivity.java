package com.lu.fruitmatchgp;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

public class LLKanActivity extends Activity {

	static final int ROWS = 6;
	static final int COLS = 6;
	static final int[] FRUITS = { R.drawable.fruit1, R.drawable.fruit2, R.drawable.fruit3,
			R.drawable.fruit4, R.drawable.fruit5, R.drawable.fruit6 };

	// The fruit kind (1 to FRUITS.length) of each tile, 0 for an empty cell. The board has a ring
	// of empty cells around it, so a line may run just outside the tiles.
	int[][] grid = new int[ROWS + 2][COLS + 2];
	int tilesLeft = ROWS * COLS;
	View selected;
	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.llkan);

		if (getIntent().getBooleanExtra("music", false)) {
			player = MediaPlayer.create(this, R.raw.tune);
			if (player != null) {
				player.setLooping(true);
				player.start();
			}
		}

		ArrayList<Integer> kinds = new ArrayList<Integer>();
		for (int i = 0; i < ROWS * COLS; i++) {
			kinds.add(i % FRUITS.length + 1);
		}
		Collections.shuffle(kinds);

		GridLayout board = (GridLayout) findViewById(R.id.board);
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < ROWS * COLS; i++) {
			grid[i / COLS + 1][i % COLS + 1] = kinds.get(i);
			ImageView tile = new ImageView(this);
			tile.setImageResource(FRUITS[kinds.get(i) - 1]);
			tile.setPadding(4, 4, 4, 4);
			tile.setTag(i);
			tile.setOnClickListener(tileClick);
			board.addView(tile, size, size);
		}
	}

	OnClickListener tileClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = (Integer) v.getTag(), r = i / COLS + 1, c = i % COLS + 1;
			if (grid[r][c] == 0) {
				return;
			}
			if (selected != null) {
				int s = (Integer) selected.getTag(), sr = s / COLS + 1, sc = s % COLS + 1;
				if (canLink(sr, sc, r, c)) {
					grid[sr][sc] = grid[r][c] = 0;
					selected.setVisibility(View.INVISIBLE);
					v.setVisibility(View.INVISIBLE);
					selected = null;
					tilesLeft -= 2;
					if (tilesLeft == 0) {
						Toast.makeText(LLKanActivity.this, R.string.win, Toast.LENGTH_LONG).show();
						finish();
					}
					return;
				}
				selected.setBackgroundColor(Color.TRANSPARENT);
			}
			selected = v;
			v.setBackgroundColor(Color.CYAN);
		}
	};

	// Two different cells of the same kind link when a line of at most three straight segments
	// joins them through empty cells. Such a line turns at (i, c1) and (i, c2) for some row i, or
	// at (r1, j) and (r2, j) for some column j.
	boolean canLink(int r1, int c1, int r2, int c2) {
		int kind = grid[r1][c1];
		if (kind != grid[r2][c2] || (r1 == r2 && c1 == c2)) {
			return false;
		}
		grid[r1][c1] = grid[r2][c2] = 0;
		boolean found = false;
		for (int i = 0; i < ROWS + 2 && !found; i++) {
			found = clear(r1, c1, i, c1) && clear(i, c1, i, c2) && clear(i, c2, r2, c2);
		}
		for (int j = 0; j < COLS + 2 && !found; j++) {
			found = clear(r1, c1, r1, j) && clear(r1, j, r2, j) && clear(r2, j, r2, c2);
		}
		grid[r1][c1] = grid[r2][c2] = kind;
		return found;
	}

	// Whether every cell of the straight segment from (r1, c1) to (r2, c2) is empty.
	private boolean clear(int r1, int c1, int r2, int c2) {
		int dr = Integer.signum(r2 - r1), dc = Integer.signum(c2 - c1);
		for (int r = r1, c = c1; ; r += dr, c += dc) {
			if (grid[r][c] != 0) {
				return false;
			}
			if (r == r2 && c == c2) {
				return true;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
