package app.player;

import java.util.Objects;

/** Holds information about a period of a {@link Timeline}. */
public final class Period {
  public AdPlaybackState adPlaybackState;
  public Object periodId;
  public Object uid;
  public int windowIndex;
  public long durationUs;
  public boolean isPlaceholder;

  /**
   * Creates a new period with {@link AdPlaybackState#NONE}.
   */
  public Period() {
    adPlaybackState = AdPlaybackState.NONE;
  }

  public final long getAdGroupTimeUs(int adGroupIndex) {
    Objects.requireNonNull(this.adPlaybackState.getAdGroup(adGroupIndex));
    return 0L;
  }

  public final int getFirstAdIndexToPlay(int adGroupIndex) {
    // Starting the search from -1 returns the first ad index to play.
    return this.adPlaybackState.getAdGroup(adGroupIndex).getNextAdIndexToPlay(-1);
  }

  public final long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
    AdGroup adGroup = this.adPlaybackState.getAdGroup(adGroupIndex);
    // A count of -1 yields -9223372036854775807; otherwise adIndexInAdGroup must be within
    // durationsUs.
    return adGroup.count != -1 ? adGroup.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
  }

  public final long getAdResumePositionUs() {
    Objects.requireNonNull(this.adPlaybackState);
    return 0L;
  }

  public final boolean hasPlayedAdGroup(int adGroupIndex) {
    Objects.requireNonNull(this.adPlaybackState.getAdGroup(adGroupIndex));
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && Period.class.equals(other.getClass())) {
      Period that = (Period) other;
      return Values.areEqual(this.uid, that.uid)
              && Values.areEqual(this.periodId, that.periodId)
              && this.windowIndex == that.windowIndex
              && this.durationUs == that.durationUs
              && this.isPlaceholder == that.isPlaceholder
              && Values.areEqual(this.adPlaybackState, that.adPlaybackState);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // 217 is 7 * 31; a null uid or periodId hashes as 0.
    int result = 217 + (uid == null ? 0 : this.uid.hashCode());
    result = 31 * result + (periodId == null ? 0 : this.periodId.hashCode());
    result = 31 * result + this.windowIndex;
    // Folds the long into an int by xoring its high and low halves.
    result = 31 * result + (int) (this.durationUs ^ this.durationUs >>> 32);
    // 961 == 31 * 31
    result = 961 * result + (this.isPlaceholder ? 1 : 0);
    result = 31 * result + adPlaybackState.hashCode();
    return result;
  }
}
