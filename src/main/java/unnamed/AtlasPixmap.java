package unnamed;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

/**
 * Loads pixmap data from a packed gdx-tools atlas file to be broken apart
 * 
 */
public class AtlasPixmap implements Disposable
{
	// contains the atlas data to allow the .png to be broken into tiles
	private TextureAtlas atlas;
	
	// the pixmap is originally created from the atlas .png
	private Pixmap pixmap;
	
	// indicates if this instance has created the atlas and pixmap, or if they have been passed in. 
	boolean owned = false;
	
	/**
	 * cosntructor if the atlas texture and pixmap have already been
	 * cretaed externally and can be shared externally
	 * 
	 * @param atlas the atlas describing the regions
	 * @param pixmap the pixmap holding the atlas image
	 */
	public AtlasPixmap( TextureAtlas atlas, Pixmap pixmap)
	{
		this.atlas = atlas;
		this.pixmap = pixmap;
		
	}
	
	/**
	 * constructor if the atlas and pixmap have to be created from the png and atlas files
	 * @param pixmapFile the atlas image file
	 * @param textureAtlasFile the atlas description file
	 */
	public AtlasPixmap( FileHandle pixmapFile, FileHandle textureAtlasFile)
	{
		this( new TextureAtlas( textureAtlasFile), new Pixmap( pixmapFile));
		
		// Set after this(...) so only file-loaded instances dispose the atlas and pixmap.
		owned = true;
	}
	
	public Pixmap pixmapForRegion( String name)
	{
		// findRegion returns null for an unknown name, which then fails on the next line.
		AtlasRegion region = atlas.findRegion(name);

		// Pads to power-of-two sizes and centers the region: a 100x60 region gets a 128x64 pixmap
		// at offset (14, 2).
		int width = MathUtils.nextPowerOfTwo(region.getRegionWidth());
		int height = MathUtils.nextPowerOfTwo(region.getRegionHeight());

		// Same format as the source pixmap; the caller owns the result and must dispose it.
		Pixmap result = new Pixmap(width, height, pixmap.getFormat());

		int x = width / 2 - region.getRegionWidth() / 2;
		int y = height / 2 - region.getRegionHeight() / 2;

		result.drawPixmap(pixmap, x, y, region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());

		return result;

	}

	// only disposes of the objects if they have been locally created, otherwise
	// they are assumed to be re-used elsewhere
	public void dispose()
	{
		if( owned)
		{
			atlas.dispose();
			pixmap.dispose();
		}
		
		
	}


}
