package org.jfree.ui;

/**
 * Filtre de fichiers par extension qui rend son extension (par exemple
 * ".ser").
 */
public class ExtensionFileFilterEtendu extends ExtensionFileFilter {

	private String m_extension;

	public ExtensionFileFilterEtendu(String description, String extension) {
		super(description, extension);
		m_extension = extension;
	}

	public String getExtension() {
		return m_extension;
	}
}
