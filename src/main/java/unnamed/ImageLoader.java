/*
 * Opens each resource by its index into ResourceNames.FILE_NAMES as a path from the class-path
 * root, then either decodes it into a Bitmap or parses it as rows of integers. Both readers turn
 * any IOException, including a missing resource, into a RuntimeException that carries only the
 * message, so callers handle no checked exceptions.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.imageio.ImageIO;

/** Reads the files of ResourceNames.FILE_NAMES from the class path. */
public final class ImageLoader {

	private static InputStream open(int index) throws IOException {
		InputStream in = ImageLoader.class.getResourceAsStream("/" + ResourceNames.FILE_NAMES[index]);
		if(in == null)
			throw new IOException("Missing resource " + ResourceNames.FILE_NAMES[index]);
		return in;
	}

	public static Bitmap load(int index){
		try{
			java.awt.image.BufferedImage image = ImageIO.read(open(index));
			Bitmap bitmap = BitmapFactory.create(image.getWidth(), image.getHeight());
			// Drawing the decoded image, whatever its type, into a new Bitmap converts it to ARGB.
			bitmap.createGraphics().drawImage(image, 0, 0, null);
			return bitmap;
		}catch(IOException e){
			throw new RuntimeException(e.getMessage());
		}
	}

	/** A text file of whole numbers, one row a line; blank lines and lines starting with # are skipped. */
	public static int[][] readRows(int index){
		Vector rows = new Vector();
		try{
			BufferedReader reader = new BufferedReader(new InputStreamReader(open(index)));
			for(String line; (line = reader.readLine()) != null;){
				StringTokenizer tokens = new StringTokenizer(line);
				// Each row is as long as its line's token count, so "3 4" gives {3, 4} and rows
				// can differ in length; a token that is not a whole number throws
				// NumberFormatException.
				if(!tokens.hasMoreTokens() || line.trim().startsWith("#"))
					continue;
				int[] row = new int[tokens.countTokens()];
				for(int i = 0; i < row.length; i++)
					row[i] = Integer.parseInt(tokens.nextToken());
				rows.addElement(row);
			}
			reader.close();
		}catch(IOException e){
			throw new RuntimeException(e.getMessage());
		}
		// The rows keep file order, and a file with no rows gives a zero-length array.
		int[][] result = new int[rows.size()][];
		rows.copyInto(result);
		return result;
	}
}
