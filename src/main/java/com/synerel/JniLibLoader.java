/*
 * Copies a native library from the app's assets into the app's data directory and loads it with
 * System.load. For each name in libNames, copyAndLoad looks for an asset with exactly that name.
 * It compares the installed copy with the asset in 1024-byte chunks and rewrites the copy only
 * when it is missing or differs. copyAndLoad returns true on every path, so the result never
 * signals failure.
 */
package com.synerel;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class JniLibLoader {
	Context context;
	byte[] buffer;
	List<String> libNames;
	
	public JniLibLoader(Context context){
		buffer = new byte[1024];
		libNames = new LinkedList<String>();
		this.context = context;
		// This is the only registered name, and it must match an asset file name exactly, because
		// copyAndLoad finds the asset with equals.
		libNames.add("libserial_port.so");
	}
	
	public void loadLibraries(){
		Iterator<String> iterator = libNames.iterator();
		
		String string;
		
		while(iterator.hasNext()){
			string = iterator.next();
			copyAndLoad(string);
		}
	}

	public boolean copyAndLoad(String jniName) {
		AssetManager assetManager = context.getAssets();
		byte[] buffer1 = new byte[1024];
		byte[] buffer2 = new byte[1024];
		// get app folder
		String path = context.getFilesDir().getParentFile().getAbsolutePath() + "/" + jniName;
		String[] fileNames;
		
		int length1;
		
		boolean flag = false;
		
		try {
			// Lists only the root of the assets folder, so a library inside a subfolder is never
			// found.
			fileNames = assetManager.list("");
			if (fileNames != null) {
				System.out.println("with file in the path");
				int count = fileNames.length;
				for (int i = 0; i < count; i++) {
					System.out.println(fileNames[i]);
					if (fileNames[i].equals(jniName)) {
						try {
							// 判断是否是最新
							File f = new File(path);
							System.out.println(path);
							// A missing copy leaves flag false, which sends control to the copy
							// branch below.
							if (!f.exists()) {
								flag = false;
								
							}
							else{
								FileInputStream fStream = new FileInputStream(f);
								InputStream is = assetManager.open(jniName);
								Arrays.fill(buffer1, (byte) 0);
								Arrays.fill(buffer2, (byte) 0);
								length1 = is.read(buffer1);
								fStream.read(buffer2);
								flag = true;
								
								
								// compare the file
								System.out.println("Comparing JNI lib");
								// Reads both streams in step and compares the first length1 bytes
								// of each asset chunk. A mismatch in the first chunk sets flag
								// false, and break then ends the for loop; the while condition
								// ends the loop. flag stays true only if every chunk matched.
								while(length1 != -1 && flag == true){
									for(int j = 0; j < length1; j++){
										if(buffer1[j] != buffer2[j]){
											System.out.println("Different file");
											flag = false;
											break;
										}
									}
									
									length1 = is.read(buffer1);
									fStream.read(buffer2);
								}
								fStream.close();
								is.close();
								
								
							}
						} catch (Exception e) {
							System.out.println("[JNIDEV]:ERROR IN COPY JNI LIB!");
							e.printStackTrace();
						}
							
							
						// if need update
						if(flag == false){
							System.out.println("Need update");
							try {
								File f = new File(path);
								System.out.println(path);
								if (!f.exists()) {
									System.out.println("1111");
									f.createNewFile();
								}
								FileOutputStream fOut = new FileOutputStream(f);
								InputStream is = assetManager.open(jniName);
								if (is == null) {
									fOut.close();
									System.out.println("is == null");
								}

								Arrays.fill(buffer1, (byte) 0);
								int byteCount = 0;
								while ((byteCount = is.read(buffer1)) != -1) {
									fOut.write(buffer1, 0, byteCount);
								}
								fOut.close();
								is.close();
								System.out.println("[JNIDEV]:OK COPY JNI LIB!");
							} catch (Exception e) {
								System.out.println("[JNIDEV]:ERROR IN COPY JNI LIB!");
								e.printStackTrace();
							}
						}else{
							System.out.println("JNI lib is the latest");
						}
						System.load(path);
						return true;
					}
				}
				// Reached when no asset has the name; the library is not loaded.
				return true;
			} else {
				System.out.println("No file in the path");
			}
		} catch (IOException e1) {
			Log.e("MainActivity", e1.getMessage());
		}
		return true;
	}
}
