/*
 * Persists a single high score as one decimal text line through the engine's IFileIO. load parses
 * the first line into the static field and save writes it back, and both ignore I/O errors.
 */
package game.CasaWProduction.WayOfSamurai;

import CWP.StarDoiEngine.IFileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class GameSaveData 
{
	
	/**
	 * Holds 0 (the Java default) until load succeeds; a failed load leaves the previous value in
	 * place.
	 */
	public static int m_lHighScore;
	private static String m_sSaveDataFileName = ".CECPuzzleSlider";
	
	public static void load(IFileIO _fileIO)
	{
		BufferedReader in = null;

		if (m_sSaveDataFileName != "")
		{
			try 
			{
				in = new BufferedReader(new InputStreamReader(_fileIO.readFile(m_sSaveDataFileName)));
				
				// On an empty file readLine returns null and parseInt(null) throws
				// NumberFormatException. That is caught below, so the score is left unchanged.
				m_lHighScore	= Integer.parseInt(in.readLine());
	
			} 
			catch (IOException e)
			{
				// :) it's ok we have defaults
			}
			catch (NumberFormatException e) 
			{
				// :/ it's ok, defaults save our day
			} 
			finally 
			{
				if (in != null) 
				{
					try 
					{
						in.close();
					} 
					catch (IOException e) 
					{
				
					}
				}
			}
		}
	}
	
	public static void save(IFileIO _fileIO)
	{
		
		BufferedWriter out = null;
		
		try 
		{
			out = new BufferedWriter(new OutputStreamWriter(_fileIO.writeFile(m_sSaveDataFileName)));

			
			// Writes the same format load parses, for example 1520 followed by a newline. Closing
			// in finally flushes the buffered writer.
			out.write(Integer.toString(m_lHighScore));
			out.write("\n");
		
			
		}
		catch (IOException e) 
		{
			
		} 
		finally
		{
			if (out != null)
			{
				try 
				{
					out.close();
				} 
				catch (IOException e)
				{
					
				}
			}
		} 
	}
}
