package org.belrerio.setppkabaddi.anzeige.sound;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays a wave file once on its own thread. setStop(true) ends the playback after the current
 * chunk. Any failure, e.g. a missing file or no audio device, is printed and ends the thread.
 */
public class AePlayWave extends Thread {

	// bytes written to the line per chunk
	private static final int CHUNK_SIZE = 16 * 1024;

	private String filename;

	private volatile boolean stop = false;

	public AePlayWave(String filename) {
		super("AePlayWave");
		this.filename = filename;
	}

	public void run() {
		AudioInputStream audioInputStream = null;
		SourceDataLine line = null;
		try {
			// read the file first, then open a line for its format
			audioInputStream = AudioSystem.getAudioInputStream(new File(filename));
			AudioFormat format = audioInputStream.getFormat();
			DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
			line = (SourceDataLine) AudioSystem.getLine(info);
			line.open(format);
			line.start();

			// whole frames per chunk
			int frameSize = format.getFrameSize() > 0 ? format.getFrameSize() : 1;
			byte[] buffer = new byte[Math.max(frameSize, CHUNK_SIZE - CHUNK_SIZE % frameSize)];
			int read = 0;
			while (!stop && read != -1) {
				read = audioInputStream.read(buffer, 0, buffer.length);
				if (read > 0) {
					line.write(buffer, 0, read);
				}
			}

			if (stop) {
				// drop what is still queued
				line.stop();
				line.flush();
			} else {
				// let the end of the sound play out
				line.drain();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (line != null) {
				line.close();
			}
			if (audioInputStream != null) {
				try {
					audioInputStream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public void setStop(boolean stop) {
		this.stop = stop;
	}
}
