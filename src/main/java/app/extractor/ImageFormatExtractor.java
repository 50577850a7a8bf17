/*
 * Extractor that wraps one delegate and forwards init, read, sniff and seek to it. The constructor
 * used decides the delegate: the two-argument one stores x as type and builds a BMP single-sample
 * reader when x is 1, otherwise a PNG one. The flags constructor sets type 2 and builds either a
 * single-sample JPEG reader or a full JpegExtractor. release reaches the delegate only when type
 * is neither 0 nor 1.
 */
package app.extractor;

import app.media.PositionHolder;

import app.extractor.core.Extractor;
import app.extractor.core.ExtractorInput;
import app.extractor.core.ExtractorOutput;
import app.extractor.core.SingleSampleExtractor;
import app.extractor.jpeg.JpegExtractor;

import java.io.IOException;

public final class ImageFormatExtractor implements Extractor {
	public final int type;
	public final Extractor delegate;
	public ImageFormatExtractor(byte marker,int x) {
		this.type = x;
		if (x == 1) {
			this.delegate = new SingleSampleExtractor(16973,2,"image/bmp");
		} else {
			this.delegate = new SingleSampleExtractor(35152,2,"image/png");
		}
	}
	public ImageFormatExtractor(int flags) {
		this.type = 2;
		// bit 0 selects the single-sample JPEG reader
		if ((flags & 1) != 0) {
			this.delegate = new SingleSampleExtractor(65496,2,"image/jpeg");
		} else {
			this.delegate = new JpegExtractor();
		}
	}

	private final void reset() {
	}

	private final void clear() {
	}

	@Override
	public final void init(ExtractorOutput output) {
		// Types 0 and 1 cast to SingleSampleExtractor, while other types call through the
		// Extractor interface; both reach the same delegate.
		switch (this.type) {
			case 0:
			    ((SingleSampleExtractor)this.delegate).init(output);
			break;
			case 1:
				((SingleSampleExtractor)this.delegate).init(output);
			break;
			default:
				this.delegate.init(output);
				break;
		}
	}

	@Override
	public final int read(ExtractorInput input,PositionHolder positionHolder) throws IOException {
		switch (this.type) {
			case 0:
			    return ((SingleSampleExtractor)this.delegate).read(input,positionHolder);
			case 1:
				return ((SingleSampleExtractor)this.delegate).read(input,positionHolder);
			default:
				// The delegate's result code is returned unchanged, since this wrapper keeps no
				// read state of its own.
				return this.delegate.read(input,positionHolder);
		}
	}

	@Override
	public final boolean sniff(ExtractorInput input) {
		switch (this.type) {
			case 0:
			    return ((SingleSampleExtractor)this.delegate).sniff(input);
			case 1:
				return ((SingleSampleExtractor)this.delegate).sniff(input);
			default:
				return this.delegate.sniff(input);
		}
	}

	@Override
	public final void release() {
		// For types 0 and 1 nothing is called, so their single-sample delegate is not released
		// through this wrapper.
		switch (this.type) {
			case 0:
			    ;
			break;
			case 1:
			    ;
			break;
			default:
				this.delegate.release();
				break;
		}
	}

	@Override
	public final void seek(long j,long j2) {
		// Both positions pass through to the delegate unchanged for every type.
		switch (this.type) {
			case 0:
			    ((SingleSampleExtractor)this.delegate).seek(j,j2);
			break;
			case 1:
				((SingleSampleExtractor)this.delegate).seek(j,j2);
			break;
			default:
				this.delegate.seek(j,j2);
				break;
		}
	}
}
