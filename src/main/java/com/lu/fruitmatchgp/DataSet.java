package com.lu.fruitmatchgp;

public class DataSet {
	// Whether the game plays its tune; SetGameActivity changes it for the life of the process.
	public static boolean music = true;
}
