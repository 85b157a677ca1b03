// Stand-in for the circular music progress bar's listener: value changes, taps and long presses.
package info.abdolahi;

public interface OnCircularSeekBarChangeListener {
    void onProgressChanged(CircularMusicProgressBar bar, int progress, boolean fromUser);

    void onClick(CircularMusicProgressBar bar);

    void onLongPress(CircularMusicProgressBar bar);
}
