/*
 * Pulls one uploaded file out of a raw multipart request body and can write it to disk. The
 * constructor reads the whole stream into lines through ServeletStreamUtil. It takes the file name
 * and extension from the second line, then joins the content lines, picked by fixed positions,
 * into data. The getters and saveToFile only read the fields the constructor fills. Any
 * IOException is logged and rethrown as UncheckedIOException.
 */
package com.wellalia.scm.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Vector;

import javax.servlet.ServletInputStream;

import org.apache.log4j.Logger;

public class UpLoadFile {

    Logger log;
    private String fileName;
    private String fileType;
    private int fileSize;
    private String key;
    private byte[] data;

    public UpLoadFile(ServletInputStream in) {

        try {
            Vector<byte[]> lineVec = ServeletStreamUtil.readLines(in);
            getFileName(new String(lineVec.get(1), "UTF-8"));
            readFileData(lineVec);
        } catch (IOException ex) {
            Logger.getLogger(UpLoadFile.class.getName()).error("Error inside UpLoadFile", ex);
            throw new UncheckedIOException(ex);
        }
    }

    private void getFileName(String line) {
        // Starts 10 characters past filename=" (the length of that marker) and drops the line's
        // last 3 characters: the closing quote and two trailing bytes. A header ending in
        // filename="C:\docs\a.pdf" gives C:\docs\a.pdf, and the path stripping below leaves a.pdf.
        fileName = line.substring(line.indexOf("filename=\"") + 10, line.length() - 3);
        if (fileName.contains("\\")) {
            fileName = fileName.substring(fileName.lastIndexOf("\\") + 1);
        }
        if (fileName.contains("/")) {
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        // The extension is the text after the last dot: "a.pdf" gives "pdf", while "README" and
        // "a." both give "".
        fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (fileName.lastIndexOf(".") < 0 || fileName.endsWith(".")) {
            fileType = "";
        }
    }

    private void readFileData(Vector<byte[]> lineVec) {
        int dataLength = 0;
        for (int i = 4; i < lineVec.size() - 5; i++) {
            dataLength += lineVec.get(i).length;
        }
        // The last content line's final two bytes come before the boundary and are not file
        // content, so they are subtracted.
        fileSize = dataLength - 2;
        data = new byte[fileSize];
        int copyedLength = 0;
        // Copies every content line but the last in full, then the last line without its two
        // trailing bytes, which fills data exactly to fileSize.
        for (int i = 4; i < lineVec.size() - 6; i++) {
            System.arraycopy(lineVec.get(i), 0, data, copyedLength, lineVec.get(i).length);
            copyedLength += lineVec.get(i).length;
        }
        System.arraycopy(lineVec.get(lineVec.size() - 6), 0, data, copyedLength, lineVec.get(lineVec.size() - 6).length - 2);
    }

    public void saveToFile(String folder) {
        saveToFile(folder, fileName, data);
    }

    public void saveToFile(String folder, String fileName) {
        saveToFile(folder, fileName, data);
    }

    private void saveToFile(String folder, String fileName, byte[] data) {
        try {
            OutputStream sreamOut = null;
            File forlder = new File(folder);
            if (!forlder.exists()) {
                forlder.mkdirs();
            }
            // Folder and name are joined with no separator, so folder must end with one, as in
            // "/tmp/up/" + "a.pdf".
            File f = new File(folder + fileName);
            if (!f.exists()) {
                f.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a repeated name overwrites the
            // earlier upload.
            sreamOut = new FileOutputStream(f);
            try {
                sreamOut.write(data);
                sreamOut.flush();
            } finally {
                // Closed in finally so the file handle is released even when the write fails.
                sreamOut.close();
            }
        } catch (IOException ex) {
            Logger.getLogger(UpLoadFile.class.getName()).error("Error inside saveToFile of UpLoadFile ", ex);
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * @return the data
     */
    public byte[] getData() {
        return data;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the fileSize
     */
    public int getFileSize() {
        return fileSize;
    }

    /**
     * @return the fileType
     */
    public String getFileType() {
        return fileType;
    }
}
