/*
 * Builds one horizontal row of a song list: a cover picture, then a column with the bold song
 * title above a line of star rating, face icon, "score/target" label and a play-or-video badge.
 * Everything comes from one FeedbackAttachment. The title chooses the cover, the target and the
 * star thresholds by substring match, and the subtitle is parsed as the score. setSongImage,
 * setStarRating and setScoreLabel test the same substrings in the same order, and the first match
 * wins. applyUnlockState reads per-song unlock flags from encrypted preferences to choose the
 * badge and set locked. When MenuScreen.inGame is true, the cover, the score parsing, the face
 * icon and the score text are all left out.
 */
package com.bratanix.renlpianotenshen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SongRowView extends LinearLayout {

    /**
     * Per-song unlock flags. They start false and are overwritten by applyUnlockState during
     * construction, so each row holds the stored values as they were when that row was built, not
     * live values.
     */
    boolean twinkleUnlocked,silentUnlocked,carelessUnlocked,auldUnlocked,awayUnlocked,santaUnlocked,fadedUnlocked,hickoryUnlocked,wakaUnlocked,seeYouAgainUnlocked,myFifthUnlocked,
            goodKingUnlocked,numbUnlocked,labambaUnlocked,wonderfulUnlocked,ifIWereABoyUnlocked,allOfMeUnlocked,minuetUnlocked,springUnlocked,mexicanUnlocked,
            auraLeeUnlocked,happyBirthdayUnlocked,weWishYouUnlocked,andILoveHerUnlocked,aveMariaUnlocked,brokenAngelUnlocked,cantHelpUnlocked,everyBreathUnlocked,youBeautifulUnlocked,
            happyUnlocked,harryPorterUnlocked,inTheHallUnlocked,letHerGoUnlocked,myHeartUnlocked,brotherJohnUnlocked;
    /**
     * Numeric score parsed from the subtitle. It stays 0 when the subtitle is null, empty or not a
     * whole number, and also in game mode because parsing is skipped there. For any recognized
     * title, 0 makes setStarRating pick the no-star image.
     */
    int mScoreLabel = 0;
    /**
     * Raw subtitle text, assigned only in menu mode, so it remains null while MenuScreen.inGame is
     * true.
     */
    String score;
    // True when the row shows the video badge, so the song list does not start a locked song.
    boolean locked;

    /**
     * Builds the whole row eagerly from one attachment. The title must be non-null because
     * contains is called on it many times, but a null subtitle is tolerated: it gives a score of 0
     * and an empty score label.
     */
    public SongRowView(Context context, FeedbackAttachment feedback) {
        super(context);
        // Children go left to right: the cover picture first (menu mode only), then the text
        // column.
        setOrientation(HORIZONTAL);
        // A bottom padding of 19 px separates consecutive rows.
        setPadding(0, 0, 0, 19);
        // The cover keeps its own size with 10 px side margins. lp is reassigned below for the
        // text column, so this instance must be handed to addView before that reassignment.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 0, 10, 0);
        // The cover and the score parse happen only in menu mode. In game mode the row starts
        // directly with the text column, and mScoreLabel keeps its initial 0.
        if(!MenuScreen.inGame){
            ImageView image = new ImageView(context);
            // setSongImage sets no drawable when the title matches none of its substrings, so an
            // unknown title still gets an empty image slot with margins.
            this.setSongImage(image, feedback.getTitle(), context);
            score = feedback.getSubtitle();
            // Null and empty subtitles skip parsing. For example, subtitle "120" parses to 120,
            // while "120 pts" throws NumberFormatException and falls back to 0.
            if (score != null && !score.equals("")) {
                try {
                    // parseInt accepts a leading sign, so "-5" becomes -5, which setStarRating
                    // treats as below target and shows two stars. "99999999999" is outside int
                    // range, throws, and gives 0.
                    mScoreLabel = Integer.parseInt(feedback.getSubtitle());
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    mScoreLabel = 0;
                } catch (Exception ex) {
                    // The subtitle is read a second time inside parseInt. Any other exception from
                    // that read or from parsing also resets the score to 0 instead of aborting
                    // construction of the row.
                    ex.printStackTrace();
                    mScoreLabel = 0;
                }
            } else {
                mScoreLabel = 0;
            }
            // Added with the margin params before lp is replaced on the next statement.
            addView(image, lp);
        }
        // The text column fills the width left after the cover.
        lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout textContainer = new LinearLayout(context);
        // Vertical column: the title on top, then the line with stars, face icon, score and badge.
        textContainer.setOrientation(VERTICAL);
        textContainer.setGravity(Gravity.BOTTOM);

        TextView text = new TextView(context);
        // Titles containing the secret_song string resource get a slightly larger title in a
        // distinct color. The same resource check is repeated below to preload green stars and to
        // hide the face icon and score text.
        if(feedback.getTitle().contains(context.getResources().getString(R.string.secret_song))){
            text.setTextSize(21);
            text.setTextColor(Color.parseColor("#17c46e"));
        }else{
            text.setTextSize(20);
            text.setTextColor(Color.BLACK);
        }

        text.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        text.setText(feedback.getTitle());

        textContainer.addView(text);
        // Gives the score line the full remaining width inside layoutLabel, so that
        // ALIGN_PARENT_RIGHT on the badge pushes it to the right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text variable is reused for the score label. The title TextView has already been
        // added, so rebinding the variable leaves it untouched.
        text = new TextView(context);
        text.setTextSize(18);
        // setScoreLabel writes text only when the title matches one of its keys. Otherwise this
        // TextView stays empty even when it is added.
        if(feedback.getSubtitle()!=null)setScoreLabel(text,feedback);
        text.setTextColor(Color.parseColor("#808080"));
        // The score label sits top-left in scoreLine with a 20 px top margin, so it sits lower
        // than the badge, which has no top margin.
        RelativeLayout.LayoutParams rela = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rela.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rela.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rela.setMargins(10, 20, 10, 0);
        RelativeLayout scoreLine = new RelativeLayout(context);
        // The badge. applyUnlockState gives it either a play background with a caption or a video
        // background with no text.
        TextView textChapter = new TextView(context);
        textChapter.setTextSize(23);
        textChapter.setTextColor(Color.WHITE);
        textChapter.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Runs the preference reads for this row and sets locked as a side effect, so every
        // constructed row creates its own EncryptedPrefs.
        applyUnlockState(context, feedback, textChapter);
        textChapter.setGravity(Gravity.CENTER);

        // Anchors the badge top-right of the score line with 10 px side margins.
        RelativeLayout.LayoutParams rela2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rela2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rela2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rela2.setMargins(10, 0, 10, 0);

        LinearLayout layoutLabel = new LinearLayout(context);
        layoutLabel.setOrientation(LinearLayout.HORIZONTAL);
        layoutLabel.setGravity(Gravity.LEFT);

        FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The 30 px right margin keeps the stars and score line off the right edge of the column.
        tempParams.setMargins(0, 0, 30, 0);
        tempParams.gravity=Gravity.LEFT;

        // The face icon is attached only for non-secret titles in menu mode; see the condition
        // further down.
        ImageView emotag = new ImageView(context);
        emotag.setImageDrawable(context.getResources().getDrawable(R.drawable.happy));

        ImageView completeimg = new ImageView(context);
        completeimg.setImageDrawable(context.getResources().getDrawable(R.drawable.green_stars));
        // Starts with no drawable. setStarRating overwrites it for any recognized title, so only
        // unrecognized titles can end up without stars.
        ImageView starsImage = new ImageView(context);

        // Secret-song titles get green stars first. If such a title also contains a recognized
        // song key, setStarRating replaces them with the rating for that song.
        if(feedback.getTitle().contains(context.getResources().getString(R.string.secret_song))){
            starsImage.setImageDrawable(context.getResources().getDrawable(R.drawable.green_stars));
        }

        // Passes the parsed field. In game mode this is always 0, so every recognized title shows
        // no_star there.
        setStarRating(starsImage,feedback.getTitle(),mScoreLabel, context);
        layoutLabel.addView(starsImage);
        // The face icon and score text are added only outside game mode and for titles without the
        // secret_song string. The badge is added in every case, so its state is always visible.
        if(!feedback.getTitle().contains(context.getResources().getString(R.string.secret_song))&&!MenuScreen.inGame){
            layoutLabel.addView(emotag);
            scoreLine.addView(text, rela);
        }
        // The badge goes into scoreLine after the optional score text. RelativeLayout places both
        // by their rules, not by insertion order.
        scoreLine.addView(textChapter, rela2);
        // scoreLine is added last, so it gets the width left after the stars and the optional face
        // icon.
        layoutLabel.addView(scoreLine, params);

        textContainer.addView(layoutLabel,tempParams);

        // Adds the text column using the full-width params assigned after the cover was added.
        addView(textContainer, lp);
    }


    /**
     * Maps a title and score to one of three star images. A score of exactly 0 gives no_star, any
     * other score below the song's target gives two_stars (negative scores included), and a score
     * at or above the target gives three_stars. The first key found in the if/else chain decides
     * the target, so the order matters if a title contains more than one key. A title with no key
     * leaves the ImageView as the caller left it. Each target equals the denominator setScoreLabel
     * shows for the same key.
     */
    private void setStarRating(ImageView greenStarsimg,String songName,int mScoreLabel, Context context) {



            if(songName.contains("Jingle")) {
                // Example with target 149: a score of 0 gives no_star, 148 gives two_stars, and
                // 149 or 300 gives three_stars. The final >= test is reached only after the < test
                // has failed, so every nonzero score lands in one of the two star branches.
                if (mScoreLabel == 0) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
                } else if (mScoreLabel < 149) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
                } else if (mScoreLabel >= 149) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
                }
            }else  if(songName.contains("Ode To")) {
                // Target 94: a score of 93 is one short and shows two stars, and 94 shows three.
                if (mScoreLabel == 0) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
                } else if (mScoreLabel < 94) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
                } else if (mScoreLabel >= 94) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
                }
            }else  if(songName.contains("Brother John")) {
                // Tested third, so a title that contains both "Brother John" and a later key such
                // as "Twinkle" is rated against 56.
                if (mScoreLabel == 0) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
                } else if (mScoreLabel < 56) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
                } else if (mScoreLabel >= 56) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
                }
            }else  if(songName.contains("Twinkle")) {
                // Target 84, the same number the What a Wonderful branch uses; each branch matches
                // only on its own key.
                if (mScoreLabel == 0) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
                } else if (mScoreLabel < 84) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
                } else if (mScoreLabel >= 84) {
                    greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
                }
            } else  if(songName.contains("All of Me")) {
            // Target 156: for example, 155 gives two stars and 156 gives three.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 156) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 156) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        } else  if(songName.contains("Mexican")) {
            // Target 38, among the lowest in the chain, so a small positive score such as 38
            // already earns three stars.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 38) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 38) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        } else  if(songName.contains("Aura Lee")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 48) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 48) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        } else  if(songName.contains("Careless")) {
            // Target 172: a score of 100 on a title with this key shows two stars.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 172) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 172) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Good King")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 52) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 52) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        } else  if(songName.contains("Happy Birthday")) {
            // "Happy Birthday" is tested long before "Happy - Pharell Williams". Neither key
            // contains the other, so neither branch hides the other.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 100) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 100) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        } else  if(songName.contains("My Fifth")) {
            // Lowest target in the chain, 36: any score from 1 to 35 gives two stars.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 36) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 36) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("What a Wonderful")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 84) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 84) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("And I Love Her")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 138) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 138) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Auld Lang Syne")) {
            // Target 120, the same as the Waka Waka branch further down.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 120) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 120) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Fur Elise")) {
            // Target 133: a score of 133 gives three stars and 132 gives two.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 133) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 133) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Ave Maria")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 51) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 51) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Away in a Manger")) {
            // Target 56, the same as Brother John. A title containing both keys never reaches this
            // branch because Brother John is tested first.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 56) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 56) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Broken Angel")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 97) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 97) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Can't Help Falling In Love")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 59) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 59) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Every Breath You Take")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 108) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 108) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Faded - Alan")) {
            // Matches on "Faded - Alan", so any title starting with that text is rated against 86.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 86) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 86) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Happy - Pharell Williams")) {
            // Needs the full "Happy - Pharell Williams" key. A title containing only "Happy" and
            // no other key falls through with its stars unchanged.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 78) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 78) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Harry Porter - Theme Song")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 67) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 67) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Hickory Dickory Dock")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 64) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 64) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("In the hall of the mountain king")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 102) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 102) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("If I were a Boy - Beyonce")) {
            // Highest target in the chain, 272: a score of 271 still shows two stars.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 272) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 272) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Let Her Go - Passenger")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 141) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 141) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Minuet - Boccherini")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 89) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 89) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Silent Night - Josef Mohr")) {
            // Needs the full "Silent Night - Josef Mohr" text. A title containing only "Silent
            // Night" is not rated here.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 74) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 74) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("We Wish You a Merry Christmas")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 95) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 95) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("My Heart Will Go On - Celine Dion")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 90) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 90) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("La Bamba")) {
            // Tested before "La La La". The keys differ after "La ", so a title containing only
            // one of them goes to its own branch.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 83) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 83) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("La La La")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 199) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 199) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Santa Claus Is Coming")) {
            // Target 83, the same as La Bamba above.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 83) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 83) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Numb - Linking Park")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 114) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 114) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("You're Beautiful")) {
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 112) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 112) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Waka Waka")) {
            // Target 120: 119 gives two stars, 120 gives three.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 120) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 120) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("Spring")) {
            // Short key near the end: any title that matched no earlier key but contains "Spring"
            // anywhere is rated against 72.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 72) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 72) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }else  if(songName.contains("See You Again")) {
            // Last branch. A title that passes it without a match keeps the drawable it already
            // had: green stars for a secret-song title, otherwise none.
            if (mScoreLabel == 0) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.no_star));
            } else if (mScoreLabel < 180) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.two_stars));
            } else if (mScoreLabel >= 180) {
                greenStarsimg.setImageDrawable(context.getResources().getDrawable(R.drawable.three_stars));
            }
        }
    }


    /**
     * Picks the cover drawable using the same keys in the same order as setStarRating and
     * setScoreLabel, and the first match wins. It leaves the ImageView without a drawable when
     * nothing matches. Only the constructor calls it, and only outside game mode, so rows built in
     * game mode never reach it.
     */
    private void setSongImage(ImageView image, String name, Context context) {

            // Tested first. A title with no key falls through every branch and the image stays
            // empty.
            if(name.contains("Jingle")) {
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.jinglebells));
            }else if(name.contains("Ode To")) {
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.odetojoy));
            }else if(name.contains("Brother John")) {
                // Brother John is tested before Twinkle, matching the order of the other two
                // helpers, so cover, stars and target always describe the same song.
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.brotherjohn));
            }else if(name.contains("Twinkle")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.twinkle));
            }else if(name.contains("All of Me")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.allofme));
            }else if(name.contains("Mexican")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.mexican));
            }else if(name.contains("Aura Lee")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.auralee));
            }else if(name.contains("Careless")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.carless));
            }else if(name.contains("Good King")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.goodking));
            }else if(name.contains("Happy Birthday")){
                // "Happy Birthday" gets its own cover here. "Happy - Pharell Williams" gets a
                // separate one further down because the two keys never overlap.
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.happybirthday));
            }else if(name.contains("My Fifth")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.myfifth));
            }else if(name.contains("What a Wonderful")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.whatawonderful));
            }else if(name.contains("And I Love Her")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.andiloveher));
            }else if(name.contains("Auld Lang Syne")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.auld));
            }else if(name.contains("Fur Elise")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.furelise));
            }else if(name.contains("Ave Maria")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.avemaria));
            }else if(name.contains("Away in a Manger")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.awayinamanger));
            }else if(name.contains("Broken Angel")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.brokenangel));
            }else if(name.contains("Can't Help Falling In Love")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.canthelp));
            }else if(name.contains("Every Breath You Take")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.everybreadth));
            }else if(name.contains("Faded - Alan")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.faded));
            }else if(name.contains("Happy - Pharell Williams")){
                // Needs the full key; a title containing only "Happy" gets no cover.
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.happyart));
            }else if(name.contains("Harry Porter - Theme Song")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.harryporter));
            }else if(name.contains("Hickory Dickory Dock")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.hickorydickory));
            }else if(name.contains("In the hall of the mountain king")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.inthehall));
            }else if(name.contains("If I were a Boy - Beyonce")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.ifiwereboy));
            }else if(name.contains("Let Her Go - Passenger")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.lethergo));
            }else if(name.contains("Minuet - Boccherini")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.minuet));
            }else if(name.contains("Silent Night - Josef Mohr")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.silentnight));
            }else if(name.contains("We Wish You a Merry Christmas")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.wewish));
            }else if(name.contains("My Heart Will Go On - Celine Dion")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.myheart));
            }else if(name.contains("La Bamba")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.labamba));
            }else if(name.contains("La La La")){
                // Reached only by titles that do not contain "La Bamba", which is tested just
                // above.
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.lalala));
            }else if(name.contains("Santa Claus Is Coming")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.santaclaus));
            }else if(name.contains("Numb - Linking Park")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.numb));
            }else if(name.contains("You're Beautiful")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.yourebeautiful));
            }else if(name.contains("Waka Waka")){
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.waka));
            }else if(name.contains("Spring")){
                // Tested late, so a title that also contains an earlier key gets that key's cover
                // even if it contains "Spring".
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.spring));
            }else if(name.contains("See You Again")){
                // Last key; there is no fallback image after it.
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.seeyouagain));
            }


    }

    /**
     * Writes the raw subtitle, a slash and the song's target. For example, subtitle "120" on a
     * Jingle title shows "120/149". The subtitle is joined without parsing, so "abc" appears as
     * "abc/149" even though the stars treat it as 0. The keys, their order and their targets match
     * setStarRating. The constructor calls this only for a non-null subtitle, and a title with no
     * key leaves the TextView empty.
     */
    private void setScoreLabel(TextView text, FeedbackAttachment feedback) {
        // The title decides the branch; the subtitle is read again inside the chosen branch.
        String pass= feedback.getTitle();

        if(pass.contains("Jingle")) {
            // Example: a subtitle of "149" shows "149/149", the lowest score that also earns three
            // stars.
            text.setText(feedback.getSubtitle()+"/149");
        }else if(pass.contains("Ode To")) {
            text.setText(feedback.getSubtitle()+"/94");
        }else if(pass.contains("Brother John")) {
            text.setText(feedback.getSubtitle()+"/56");
        }else if(pass.contains("Twinkle")) {
            // Twinkle and What a Wonderful both show "/84", each matched by its own key.
            text.setText(feedback.getSubtitle()+"/84");
        }else if(pass.contains("All of Me")) {
            text.setText(feedback.getSubtitle()+"/156");
        }else if(pass.contains("Mexican")) {
            text.setText(feedback.getSubtitle()+"/38");
        }else if(pass.contains("Aura Lee")) {
            text.setText(feedback.getSubtitle()+"/48");
        }else if(pass.contains("Careless")) {
            text.setText(feedback.getSubtitle()+"/172");
        }else if(pass.contains("Good King")) {
            text.setText(feedback.getSubtitle()+"/52");
        }else if(pass.contains("Happy Birthday")) {
            // Denominator 100 for Happy Birthday. A subtitle of "0" shows "0/100" next to the
            // no-star image.
            text.setText(feedback.getSubtitle()+"/100");
        }else if(pass.contains("My Fifth")) {
            text.setText(feedback.getSubtitle()+"/36");
        }else if(pass.contains("What a Wonderful")) {
            text.setText(feedback.getSubtitle()+"/84");
        }else if(pass.contains("And I Love Her")) {
            text.setText(feedback.getSubtitle()+"/138");
        }else if(pass.contains("Auld Lang Syne")) {
            text.setText(feedback.getSubtitle()+"/120");
        }else if(pass.contains("Fur Elise")) {
            text.setText(feedback.getSubtitle()+"/133");
        }else if(pass.contains("Ave Maria")) {
            text.setText(feedback.getSubtitle()+"/51");
        }else if(pass.contains("Away in a Manger")) {
            // Denominator 56, the same as Brother John, which is tested earlier in the chain.
            text.setText(feedback.getSubtitle()+"/56");
        }else if(pass.contains("Broken Angel")) {
            text.setText(feedback.getSubtitle()+"/97");
        }else if(pass.contains("Can't Help Falling In Love")) {
            text.setText(feedback.getSubtitle()+"/59");
        }else if(pass.contains("Every Breath You Take")) {
            text.setText(feedback.getSubtitle()+"/108");
        }else if(pass.contains("Faded - Alan")) {
            text.setText(feedback.getSubtitle()+"/86");
        }else if(pass.contains("Happy - Pharell Williams")) {
            // Needs the full "Happy - Pharell Williams" key; a bare "Happy" gets no label.
            text.setText(feedback.getSubtitle()+"/78");
        }else if(pass.contains("Harry Porter - Theme Song")) {
            text.setText(feedback.getSubtitle()+"/67");
        }else if(pass.contains("Hickory Dickory Dock")) {
            text.setText(feedback.getSubtitle()+"/64");
        }else if(pass.contains("In the hall of the mountain king")) {
            text.setText(feedback.getSubtitle()+"/102");
        }else if(pass.contains("If I were a Boy - Beyonce")) {
            // Largest denominator, 272, the same as the star target for this key.
            text.setText(feedback.getSubtitle()+"/272");
        }else if(pass.contains("Let Her Go - Passenger")) {
            text.setText(feedback.getSubtitle()+"/141");
        }else if(pass.contains("Minuet - Boccherini")) {
            text.setText(feedback.getSubtitle()+"/89");
        }else if(pass.contains("Silent Night - Josef Mohr")) {
            text.setText(feedback.getSubtitle()+"/74");
        }else if(pass.contains("We Wish You a Merry Christmas")) {
            text.setText(feedback.getSubtitle()+"/95");
        }else if(pass.contains("My Heart Will Go On - Celine Dion")) {
            text.setText(feedback.getSubtitle()+"/90");
        }else if(pass.contains("La Bamba")) {
            text.setText(feedback.getSubtitle()+"/83");
        }else if(pass.contains("La La La")) {
            // Denominator 199. Reached only when neither an earlier key nor "La Bamba" matched.
            text.setText(feedback.getSubtitle()+"/199");
        }else if(pass.contains("Santa Claus Is Coming")) {
            // Denominator 83, the same as La Bamba.
            text.setText(feedback.getSubtitle()+"/83");
        }else if(pass.contains("Numb - Linking Park")) {
            text.setText(feedback.getSubtitle()+"/114");
        }else if(pass.contains("You're Beautiful")) {
            text.setText(feedback.getSubtitle()+"/112");
        }else if(pass.contains("Waka Waka")) {
            text.setText(feedback.getSubtitle()+"/120");
        }else if(pass.contains("Spring")) {
            // Reached only when no earlier key matched, as in the other helpers.
            text.setText(feedback.getSubtitle()+"/72");
        }else if(pass.contains("See You Again")) {
            // Final key. Titles past it leave the label without text.
            text.setText(feedback.getSubtitle()+"/180");
        }

    }

    // Unlocked songs get the play button; locked ones and the secret song get the video badge.
    private void applyUnlockState(Context context, FeedbackAttachment feedback, TextView textChapter) {
        // A new EncryptedPrefs is built on every call, so each row reads the unlock flags fresh.
        // Changes stored after a row is built show only in rows built later.
        EncryptedPrefs ePrefs = new EncryptedPrefs(context, "besiPreferences",
                "YOUR_PREFS_SECRET_KEY", true);

        // Each flag is read under its exact key string, so a different spelling here and where the
        // value is stored would read a different entry.
        twinkleUnlocked = ePrefs.getBoolean("isTwinkle");
        silentUnlocked = ePrefs.getBoolean("isSilent");
       carelessUnlocked = ePrefs.getBoolean("isCareless");
        auldUnlocked = ePrefs.getBoolean("isAuld");
        awayUnlocked = ePrefs.getBoolean("isAway");
        santaUnlocked = ePrefs.getBoolean("isSanta");
        fadedUnlocked = ePrefs.getBoolean("isFaded");
        hickoryUnlocked = ePrefs.getBoolean("isHickory");
        wakaUnlocked = ePrefs.getBoolean("isWaka");
        // Flags are read before the title check, so every call reads all of them, even for a title
        // that matches one key or none.
        seeYouAgainUnlocked= ePrefs.getBoolean("isSeeYouAgain");
        myFifthUnlocked= ePrefs.getBoolean("isMyFifth");
        goodKingUnlocked= ePrefs.getBoolean("isGoodKing");
        numbUnlocked= ePrefs.getBoolean("isNumb");
        labambaUnlocked= ePrefs.getBoolean("isLamba");
        wonderfulUnlocked= ePrefs.getBoolean("isWonderful");
        ifIWereABoyUnlocked= ePrefs.getBoolean("isIfIWereABoy");
        allOfMeUnlocked= ePrefs.getBoolean("isAllOfMe");
        minuetUnlocked= ePrefs.getBoolean("isMinuet");
        springUnlocked= ePrefs.getBoolean("isSpring");
        mexicanUnlocked= ePrefs.getBoolean("isMexican");
        auraLeeUnlocked= ePrefs.getBoolean("isAuraLee");
        happyBirthdayUnlocked= ePrefs.getBoolean("isHappyBirthday");
        weWishYouUnlocked= ePrefs.getBoolean("isWeWishYou");
        andILoveHerUnlocked= ePrefs.getBoolean("isAndILoveHer");
        aveMariaUnlocked= ePrefs.getBoolean("isAveMaria");
        brokenAngelUnlocked= ePrefs.getBoolean("isBrokenAngel");
        cantHelpUnlocked= ePrefs.getBoolean("isCantHelp");
        everyBreathUnlocked= ePrefs.getBoolean("isEveryBreadth");
        youBeautifulUnlocked= ePrefs.getBoolean("isYouBeautiful");
        happyUnlocked= ePrefs.getBoolean("isHappy");
        harryPorterUnlocked= ePrefs.getBoolean("isHarryPorter");
        inTheHallUnlocked= ePrefs.getBoolean("isInTheHall");
        letHerGoUnlocked= ePrefs.getBoolean("isLetHerGo");
        myHeartUnlocked= ePrefs.getBoolean("isMyHeart");
        // The last flag read. The title check below uses these fields, not fresh reads.
        brotherJohnUnlocked= ePrefs.getBoolean("isBrotherJohn");
    // Matching is by substring on the whole title, so the short "Silent" key locks any title
    // containing that word while silentUnlocked is false.
    String pass = feedback.getTitle();
        // The row locks if any clause is true, and Java stops at the first true one. A title
        // containing "Secret Song" always locks, whatever the flags say. Every other clause locks
        // only when its key is in the title and its flag is false: a Twinkle title with
        // twinkleUnlocked true and no other matching key gets the play badge. A title matching no
        // clause, for example one containing only "Jingle", is treated as unlocked.
        if (pass.contains("Secret Song")
                || (pass.contains("Twinkle") && !twinkleUnlocked)
                || (pass.contains("Silent") && !silentUnlocked)
                || (pass.contains("Careless") && !carelessUnlocked)
                || (pass.contains("Away in a Manger") && !awayUnlocked)
                || (pass.contains("Santa Claus") && !santaUnlocked)
                || (pass.contains("Faded - Alan Walker") && !fadedUnlocked)
                || (pass.contains("Hickory") && !hickoryUnlocked)
                || (pass.contains("Waka Waka") && !wakaUnlocked)
                || (pass.contains("See You Again") && !seeYouAgainUnlocked)
                || (pass.contains("My Fifth") && !myFifthUnlocked)
                || (pass.contains("Numb - Linking Park") && !numbUnlocked)
                || (pass.contains("La Bamba") && !labambaUnlocked)
                || (pass.contains("What a Wonderful") && !wonderfulUnlocked)
                || (pass.contains("If I were a Boy - Beyonce") && !ifIWereABoyUnlocked)
                || (pass.contains("All of Me") && !allOfMeUnlocked)
                || (pass.contains("Minuet - Boccherini") && !minuetUnlocked)
                || (pass.contains("Spring") && !springUnlocked)
                || (pass.contains("Mexican") && !mexicanUnlocked)
                || (pass.contains("Aura Lee") && !auraLeeUnlocked)
                || (pass.contains("Happy Birthday") && !happyBirthdayUnlocked)
                || (pass.contains("We Wish You") && !weWishYouUnlocked)
                || (pass.contains("And I Love") && !andILoveHerUnlocked)
                || (pass.contains("Ave Maria") && !aveMariaUnlocked)
                || (pass.contains("Broken Angel") && !brokenAngelUnlocked)
                || (pass.contains("Can't Help") && !cantHelpUnlocked)
                || (pass.contains("Every Breath") && !everyBreathUnlocked)
                || (pass.contains("You're Beautiful") && !youBeautifulUnlocked)
                || (pass.contains("Happy - Pharell Williams") && !happyUnlocked)
                || (pass.contains("Harry Porter - Theme Song") && !harryPorterUnlocked)
                || (pass.contains("In the hall of the mountain king") && !inTheHallUnlocked)
                || (pass.contains("Let Her Go - Passenger") && !letHerGoUnlocked)
                || (pass.contains("My Heart Will Go On - Celine Dion") && !myHeartUnlocked)
                || (pass.contains("Brother John") && !brotherJohnUnlocked)
                ) {
            // The locked badge shows only the video background, with no caption text.
            textChapter.setBackgroundResource(R.drawable.video);
            // Nothing here sets locked back to false. A newly built row starts false, so each
            // row's value comes from its single call.
            locked = true;
        } else {
            // The unlocked badge shows the piano_songs_title_one caption over the play background.
            textChapter.setText(context.getResources().getString(R.string.piano_songs_title_one));
            textChapter.setBackgroundResource(R.drawable.play_bg);
        }
    }
}
