package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

/** The save file in the user's home folder: one line, "difficulty flags". */
public final class Progress {
	File file = new File(System.getProperty("user.home"), ".unnamed.save");

	public final void save(SaveData data){
		try{
			FileWriter out = new FileWriter(file);
			// One line such as "1 5".
			out.write(data.settings.difficulty + " " + data.flags + "\n");
			out.close();
			System.out.println("Saved " + file);
		}catch(IOException e){
			// A failed save is only printed.
			System.out.println("Could not save " + file + ": " + e.getMessage());
		}
	}

	/** The saved data, or new data when nothing was saved yet. */
	public final SaveData load(){
		SaveData data = new SaveData();
		if(!file.exists())
			return data;
		try{
			BufferedReader in = new BufferedReader(new FileReader(file));
			// An empty file, a short line or a token that is not a number is caught below. A
			// difficulty read before the failure is kept.
			StringTokenizer tokens = new StringTokenizer(in.readLine());
			in.close();
			data.settings.difficulty = Integer.parseInt(tokens.nextToken());
			data.flags = Integer.parseInt(tokens.nextToken());
		}catch(Exception e){
			System.out.println("Could not read " + file + ": " + e.getMessage());
		}
		return data;
	}
}
