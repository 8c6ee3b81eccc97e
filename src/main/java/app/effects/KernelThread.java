/*
 * Runs the surface view's native kernel step loop on a background thread and times the run as a
 * Firebase Performance trace tagged with the view's scale. It first loads the view's bitmap into
 * the kernel and feeds the overlay's alpha mask into the vector field. Then it steps the kernel
 * and redraws until a step returns zero or less, or until running is false after a step.
 * stopAndWait clears the flag and joins, so the caller blocks until the current step ends.
 */
package app.effects;

import com.example.myapplication.MySurfaceView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

import java.nio.ByteBuffer;
import java.util.Objects;

public class KernelThread extends Thread {
	public Trace trace;

	public KernelThread(MySurfaceView v) {
		super();
		Objects.requireNonNull(FirebasePerformance.getInstance());
		trace = new Trace("eval_one_step", TransportManager.instance, new Clock(), AppStateMonitor.getInstance(), GaugeManager.getInstance());
		// The scale is stored times ten as a whole number; for example, a scale of 1.5 becomes 15.
		trace.incrementMetric("scale", (long) (10f*v.scale));
		surface = v;
	}
	public void stopAndWait() {
		if ( !isAlive() )
			return;
		// join is retried after each interrupt, so the method returns only once the thread has
		// ended.
		boolean retry = true;
		while ( retry ) {
			try {
				running = false;
				join();
				retry = false;
			} catch (InterruptedException e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				e.printStackTrace();
			}
		}
	}
	@Override
	public void run() {
		super.run();
		trace.start();
		surface.syncKernel(surface.bitmap);
		// The buffer holds one byte per kernel cell, kernelW times kernelH in all.
		ByteBuffer buffer = ByteBuffer.allocate(surface.kernelW*surface.kernelH);
		surface.overlay.alphaBitmap.copyPixelsToBuffer(buffer);
		// The overlay is cleared after its mask has been copied into the buffer.
		surface.overlay.clear();
		surface.modifyVectorField(surface.kernelAddress, buffer.array(), 0);
		do {
			if ( surface.step(surface.kernelAddress) > 0 ) {
				surface.get_image_from_kernel();
				surface.postInvalidate();
			}
			else {
				break;
			}
		} while ( running );
		trace.stop();
	}

	public final MySurfaceView surface;
	/**
	 * Volatile, so the write in stopAndWait is seen by the loop on this thread.
	 */
	public volatile boolean running;
}
