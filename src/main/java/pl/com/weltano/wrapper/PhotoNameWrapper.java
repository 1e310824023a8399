package pl.com.weltano.wrapper;

/**
 * File name and path of an observation photo.
 */
public class PhotoNameWrapper {

	private String fileName;
	private String filePath;

	public PhotoNameWrapper(String fileName, String filePath) {
		this.fileName = fileName;
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}
}
