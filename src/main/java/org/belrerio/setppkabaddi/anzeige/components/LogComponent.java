/*
 * Records scoreboard events reported by the controller in two places at once: a size-rotated log
 * file through java.util.logging, and a read-only scrolling text area shown in this panel. The
 * constructor registers the panel as a listener for its mode, then builds the text area and
 * attaches the file handler, and update depends on both of those being in place. Each incoming
 * event code selects a fixed text that goes to the logger and, behind a DateUtils date prefix, to
 * the text area. For most codes the same text is also sent back through the controller as event
 * 113. After every call the caret is moved to the end so the newest line stays in view.
 */
package org.belrerio.setppkabaddi.anzeige.components;

import java.awt.GridLayout;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.log.AnzeigeLogFormatter;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.utils.DateUtils;

public class LogComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -3543036327030311388L;

	/**
	 * On-screen copy of the log, changed only by the appends in update. Its lines carry the
	 * DateUtils.getLogDateFormated() prefix, while file lines get their layout from
	 * AnzeigeLogFormatter instead.
	 */
	private JTextArea logArea;

	/**
	 * Obtained by class name, so every LogComponent instance shares this one Logger object and all
	 * the handlers attached to it.
	 */
	private Logger logger;

	/**
	 * Supplies the listener list used at registration and receives every rebroadcast made under
	 * event 113.
	 */
	private AnzeigeController controller;
	
	/**
	 * Used only to choose which listener list registerPanel joins.
	 */
	private int panelMode;
	
	public LogComponent(AnzeigeController controller, int mode) {
		this.panelMode = mode;
		this.controller = controller;
		// Registration happens before the two init calls, yet update dereferences logArea and
		// logger. No notification may reach this panel until the constructor has returned.
		registerPanel();
		
		initComponent();
		initLogger();
	}

	@Override
	public void registerPanel() {
		// Joining the list the controller returns for panelMode is what routes update calls to
		// this panel.
		controller.getListenersLast(panelMode).add(this);
	}

	/**
	 * Initialize component
	 */
	public void initComponent() {
		// A single-cell GridLayout stretches the scroll pane over the whole panel, so the log area
		// grows with it.
		setLayout(new GridLayout(1, 1));

		// Five rows and fifty columns only set the preferred size; longer content scrolls inside
		// the JScrollPane.
		logArea = new JTextArea(5, 50);
		logArea.setTabSize(4);
		logArea.setLineWrap(true);
		// Word-style wrapping breaks long messages at whitespace rather than mid-word, which line
		// wrapping alone would do.
		logArea.setWrapStyleWord(true);
		// Users can select and copy text but not change it, so the area holds exactly what update
		// appended.
		logArea.setEditable(false);
		logArea.setCaretPosition(0);

		add(new JScrollPane(logArea));
	}

	/**
	 * Initialize logger
	 */
	public void initLogger() {
		try {

			// Assigned before the FileHandler is opened, so the field is non-null even if opening
			// the file fails below. Because the logger is shared by name, each new instance adds
			// one more FileHandler to it.
			logger = Logger.getLogger(LogComponent.class.getName());

			// Size limit 1000000 bytes, ten files, append mode on. With a count above one and no
			// %g in the pattern, FileHandler adds a generation suffix, giving
			// point_panel_kabaddi.log.0 up to .9. The path is relative to the working directory,
			// and an unopenable file raises IOException.
			FileHandler file = new FileHandler("log/point_panel_kabaddi.log", 1000000, 10, true);

			logger.addHandler(file);

			// Formatter
			Handler[] handlers = logger.getHandlers();

			// Every handler on the shared logger gets its own new AnzeigeLogFormatter, including
			// handlers added by earlier instances.
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].setFormatter(new AnzeigeLogFormatter());
			}
			// Formatter end

		} catch (IOException e) {
			// On failure only the stack trace is printed and construction continues. update still
			// writes to the text area and to whatever handlers the logger already has.
			e.printStackTrace();
		}
	}
	
	/**
	 * Every block is a separate if, but the codes are all distinct, so at most one branch runs per
	 * call and the block order does not matter. An unmatched code only moves the caret. Prefixed
	 * texts are built by string concatenation, so a null message shows up as the word null.
	 */
	@Override
	public void update(int event, String message) {
		
		// Some codes are logged without a rebroadcast: 95, 47, 88, 89, 93, 97, 131, 141, 171 to
		// 174, 184, 185 and 209. Every other matched code also notifies under 113.
		if(event == 95) {
			logger.info("Next is undo action " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Next is undo action " + message + "\n");
		}
		
		// Example: event 46 with message "00:45" logs "Start clock: 00:45" to the file. It appends
		// "<date> [INFO] Start clock: 00:45" plus a newline to the area, then notifies (113,
		// "Start clock: 00:45").
		if (event == 46) {
			logger.info("Start clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Start clock: " + message + "\n");
			
			// update has no branch for 113, so a 113 delivered back to this panel only moves the
			// caret. A branch for 113 that itself notified 113 would recurse without end.
			controller.notifyListeners( 113, "Start clock: " + message );
		}

		// Stopping the clock is only logged. Starting and resetting it are also rebroadcast.
		if (event == 47) {
			logger.info("Stop clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop clock: " + message + "\n");
		}

		if (event == 48) {
			logger.info("Reset clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset clock: " + message + "\n");

			controller.notifyListeners( 113, "Reset clock: " + message );
		}

		// Score codes: 49 HOME add, 50 HOME remove, 51 GUEST add, 52 GUEST remove, 53 HOME reset,
		// 54 GUEST reset. The reset blocks sit between the HOME and GUEST pairs, which is harmless
		// because only one code can match.
		if (event == 49) {
			logger.info("HOME add score: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add score: " + message + "\n");

			controller.notifyListeners( 113, "HOME add score: " + message );
			
		}

		if (event == 50) {
			logger.info("HOME remove score: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove score: " + message +  "\n");
			controller.notifyListeners( 113, "HOME remove score: " + message );
		}

		// The file and area texts say "reset scores", but the rebroadcast says "reset score".
		// Listeners of 113 see the singular form.
		if (event == 53) {
			logger.info("HOME reset scores: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME reset scores: " + message +  "\n");
			controller.notifyListeners( 113, "HOME reset score: " + message );
		}

		if (event == 51) {
			logger.info("GUEST add score: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add score: " + message + "\n");
			controller.notifyListeners( 113, "GUEST add score: " + message );
		}

		if (event == 52) {
			logger.info("GUEST remove score: " + message);
			// The area text has no colon after "score". Message "2" gives "<date> [INFO] GUEST
			// remove score 2", while the file and the rebroadcast read "GUEST remove score: 2".
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove score " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove score: " + message );
		}

		if (event == 54) {
			logger.info("GUEST reset scores: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST reset scores " + message + "\n");
			controller.notifyListeners( 113, "GUEST reset score: " + message );
		}

		// Player codes map by subtraction. 10 to 16 remove HOME player event−9, 18 to 24 add HOME
		// player event−17, 25 to 31 remove GUEST player event−24, and 32 to 38 add GUEST player
		// event−31. For example, 27 is GUEST remove player 3. Code 17 matches nothing.
		if (event == 10) {
			logger.info("HOME remove player 1 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove player 1 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove player 1 -> players left: " + message );
		}

		if (event == 11) {
			logger.info("HOME remove player 2 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove player 2 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove player 2 -> players left: " + message );
		}

		if (event == 12) {
			logger.info("HOME remove player 3 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove player 3 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove player 3 -> players left: " + message );
		}

		if (event == 13) {
			logger.info("HOME remove player 4 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove player 4 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove player 4 -> players left: " + message );
		}

		if (event == 14) {
			logger.info("HOME remove player 5 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove player 5 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove player 5 -> players left: " + message );
		}

		if (event == 15) {
			logger.info("HOME remove player 6 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove player 6 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove player 6 -> players left: " + message );
		}

		if (event == 16) {
			logger.info("HOME remove player 7 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove player 7 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove player 7 -> players left: " + message );
		}

		// The add branches reuse the "players left" wording of the removals, so the message is
		// appended after that same phrase.
		if (event == 18) {
			logger.info("HOME add player 1 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add player 1 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME add player 1 -> players left: " + message );
		}

		if (event == 19) {
			logger.info("HOME add player 2 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add player 2 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME add player 2 -> players left: " + message );
		}

		if (event == 20) {
			logger.info("HOME add player 3 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add player 3 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME add player 3 -> players left: " + message );
		}

		if (event == 21) {
			logger.info("HOME add player 4 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add player 4 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME add player 4 -> players left: " + message );
		}

		if (event == 22) {
			logger.info("HOME add player 5 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add player 5 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME add player 5 -> players left: " + message );
		}

		if (event == 23) {
			logger.info("HOME add player 6 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add player 6 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME add player 6 -> players left: " + message );
		}

		if (event == 24) {
			logger.info("HOME add player 7 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add player 7 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "HOME add player 7 -> players left: " + message );
		}

		// The GUEST player blocks repeat the HOME pattern exactly: file text, dated area line,
		// then a 113 rebroadcast carrying the file text.
		if (event == 25) {
			logger.info("GUEST remove player 1 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove player 1 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove player 1 -> players left: " + message );
		}

		if (event == 26) {
			logger.info("GUEST remove player 2 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove player 2 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove player 2 -> players left: " + message );
		}

		if (event == 27) {
			logger.info("GUEST remove player 3 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove player 3 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove player 3 -> players left: " + message );
		}

		if (event == 28) {
			logger.info("GUEST remove player 4 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove player 4 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove player 4 -> players left: " + message );
		}

		if (event == 29) {
			logger.info("GUEST remove player 5 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove player 5 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove player 5 -> players left: " + message );
		}

		if (event == 30) {
			logger.info("GUEST remove player 6 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove player 6 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove player 6 -> players left: " + message );
		}

		if (event == 31) {
			logger.info("GUEST remove player 7 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove player 7 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST remove player 7 -> players left: " + message );
		}

		if (event == 32) {
			logger.info("GUEST add player 1 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add player 1 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST add player 1 -> players left: " + message );
		}

		if (event == 33) {
			logger.info("GUEST add player 2 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add player 2 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST add player 2 -> players left: " + message );
		}

		if (event == 34) {
			logger.info("GUEST add player 3 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add player 3 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST add player 3 -> players left: " + message );
		}

		if (event == 35) {
			logger.info("GUEST add player 4 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add player 4 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST add player 4 -> players left: " + message );
		}

		if (event == 36) {
			logger.info("GUEST add player 5 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add player 5 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST add player 5 -> players left: " + message );
		}

		if (event == 37) {
			logger.info("GUEST add player 6 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add player 6 -> players left: " + message + "\n");
			controller.notifyListeners( 113, "GUEST add player 6 -> players left: " + message );
		}

		if (event == 38) {
			logger.info("GUEST add player 7 -> players left: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add player 7 -> players left: "+ message + "\n");
			controller.notifyListeners( 113, "GUEST add player 7 -> players left: " + message );
		}
		
		// The file and area say "Reset all", but the rebroadcast says "Reset score Panel".
		// Anything matching 113 texts must expect the second wording.
		if (event == 87) {
			logger.info("Reset all " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset all " + message + "\n");
			
			controller.notifyListeners( 113, "Reset score Panel " + message );
		}

		// Codes 88 and 89 only write the file and the area; nothing is rebroadcast for them.
		if (event == 88) {
			logger.info("Time warn! " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Time warn! " + message + "\n");

		}

		if (event == 89) {
			logger.info("Out of time! " + message); 
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Out of time! " + message+ "\n");

		}

		if (event == 91) {
			logger.info("Set names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set names " + message + "\n");
			controller.notifyListeners( 113, "Set names " + message );
		}
		
		// Unlike 91, code 93 is not rebroadcast, so 113 listeners see names being set but never
		// cleared.
		if (event == 93) {
			
			logger.info("Clear names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Clear names " + message + "\n");
			
		}
		
		// Code 97 is recorded locally only, with the same text in file and area.
		if (event == 97) {
			logger.info("Change side AKA -AO " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side AKA -AO " + message + "\n");
		}
		
		// The file receives "Set encho sen", while the area and the rebroadcast receive "Set SAI
		// SHIAI". A search in the log file must use the first form.
		if (event == 112) {
			logger.info("Set encho sen " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set SAI SHIAI " + message + "\n");
			controller.notifyListeners( 113, "Set SAI SHIAI " + message );
		}
		
		if (event == 129) {
			logger.info("New round " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] New round " + message + "\n");
			controller.notifyListeners( 113, "New round " + message );
		}
		
		// Codes 130 and 131 add no fixed text; the message is used as given. Only 130 is
		// rebroadcast.
		if (event == 130) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
			controller.notifyListeners( 113, message );
		}
		
		if (event == 131) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		// The [SCORE INFO] tag appears only in the area. The file line holds the bare message with
		// whatever AnzeigeLogFormatter adds.
		if (event == 141) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [SCORE INFO] " + message + "\n");
		}
		
		// Codes 171 to 174 are handled identically: the message is used verbatim in both outputs,
		// with no rebroadcast.
		if(event == 171) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 172) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 173) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 174) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		// For 184 and 185 the " [TIME] " tag is part of the logged message itself, so file text
		// starts with a space. The area uses [TIME] in place of [INFO].
		if (event == 184) {
			logger.info(" [TIME] " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message+ "\n");
		}
		
		if(event == 185) {
			logger.info(" [TIME] " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message+ "\n");
		}
		
		// The "[EVENT n]" prefix goes only into the file text. Event 200 with "4" gives file
		// "[EVENT 200] HOME add Fouls: 4", area "<date> [INFO] HOME add Fouls: 4", and rebroadcast
		// "HOME add Fouls: 4". Codes 196 to 199 and 200 to 203 each run HOME add, HOME remove,
		// GUEST add, GUEST remove.
		if(event == 196) {
			logger.info("[EVENT "+ event + "] HOME add Warnings: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add Warnings: " + message + "\n");
			controller.notifyListeners( 113, "HOME add Warnings: " + message );
		}
		
		if(event == 197) {
			logger.info("[EVENT "+ event + "] HOME remove Warnings: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove Warnings: " + message + "\n");
			controller.notifyListeners( 113, "HOME remove Warnings: " + message );
		}
		
		if(event == 198) {
			logger.info("[EVENT "+ event + "] GUEST add Warnings: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add Warnings: " + message+ "\n");		
			controller.notifyListeners( 113, "GUEST add Warnings: " + message );
		}
		
		if(event == 199) {
			logger.info("[EVENT "+ event + "] GUEST remove Warnings: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove Warnings: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST remove Warnings: " + message );
		}
		
		if(event == 200) {
			logger.info("[EVENT "+ event + "] HOME add Fouls: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add Fouls: " + message+ "\n");
			controller.notifyListeners( 113, "HOME add Fouls: " + message );
		}
		
		if(event == 201) {
			logger.info("[EVENT "+ event + "] HOME remove Fouls: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove Fouls: " + message+ "\n");
			controller.notifyListeners( 113, "HOME remove Fouls: " + message );
		}
		
		if(event == 202) {
			logger.info("[EVENT "+ event + "] GUEST add Fouls: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add Fouls: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST add Fouls: " + message );
		}
		
		if(event == 203) {
			logger.info("[EVENT "+ event + "] GUEST remove Fouls: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove Fouls: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST remove Fouls: " + message );
		}
		
		// Codes 228 to 231 (Timeouts) and 232 to 235 (Substitutions) keep the same four-step order
		// and the same file-only "[EVENT n]" prefix.
		if(event == 228) {
			logger.info("[EVENT "+ event + "] HOME add Timeouts: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add Timeouts: " + message+ "\n");
			controller.notifyListeners( 113, "HOME add Timeouts: " + message );
		}

		if(event == 229) {
			logger.info("[EVENT "+ event + "] HOME remove Timeouts: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove Timeouts: " + message+ "\n");
			controller.notifyListeners( 113, "HOME remove Timeouts: " + message );
		}
		
		if(event == 230) {
			logger.info("[EVENT "+ event + "] GUEST add Timeouts: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add Timeouts: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST add Timeouts: " + message );
		}
		
		if(event == 231) {
			logger.info("[EVENT "+ event + "] GUEST remove Timeouts: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove Timeouts: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST remove Timeouts: " + message );
		}
		
		if(event == 232) {
			logger.info("[EVENT "+ event + "] HOME add Substitutions: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add Substitutions: " + message+ "\n");
			controller.notifyListeners( 113, "HOME add Substitutions: " + message );
		}
		
		if(event == 233) {
			logger.info("[EVENT "+ event + "] HOME remove Substitutions: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove Substitutions: " + message+ "\n");
			controller.notifyListeners( 113, "HOME remove Substitutions: " + message );
		}
		
		if(event == 234) {
			logger.info("[EVENT "+ event + "] GUEST add Substitutions: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add Substitutions: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST add Substitutions: " + message );
		}
		
		if(event == 235) {
			logger.info("[EVENT "+ event + "] GUEST remove Substitutions: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove Substitutions: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST remove Substitutions: " + message );
		}
		
		// The raid timer follows the main clock: start (208) and reset (210) are rebroadcast, stop
		// (209) is not.
		if(event == 208) {
			logger.info("RAID TIMER Start clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RAID TIMER Start clock: " + message + "\n");
			controller.notifyListeners( 113, "RAID TIMER Start clock: " + message );
		}
		
		if(event == 209) {
			logger.info("RAID TIMER Stop clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RAID TIMER Stop clock: " + message + "\n");
		}
		
		if(event == 210) {
			logger.info("RAID TIMER Reset clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RAID TIMER Reset clock: " + message + "\n");
			controller.notifyListeners( 113, "RAID TIMER Reset clock: " + message );
		}
		
		// Codes 212 and 213 ignore the message argument entirely and always emit the fixed text.
		if(event == 212) {
			logger.info("Start Golden Raid");
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Start Golden Raid\n");
			controller.notifyListeners( 113, "Start Golden Raid" );
		}
		
		if(event == 213) {
			logger.info("Stop Golden Raid");
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop Golden Raid\n");
			controller.notifyListeners( 113, "Stop Golden Raid");
		}
		
		if(event == 215) {
			// Only the exact string "1" selects the 5-raid text; any other value, such as "0" or
			// "2", selects the 3-raid text. The setting is queried again on every 215 event.
			if(AnzeigePropertiesHelper.getPpkabaddimode().equals("1")) {
				logger.info("Start 5 Raid");
				logArea.append(DateUtils.getLogDateFormated() + " [INFO] Start 5 Raid\n");
				controller.notifyListeners( 113, "Start 5 Raid" );
			}else {
				logger.info("Start 3 Raid");
				logArea.append(DateUtils.getLogDateFormated() + " [INFO] Start 3 Raid\n");
				controller.notifyListeners( 113, "Start 3 Raid" );
			}
		}
		
		// The stop branch checks the setting on its own. If the setting changes between a 215 and
		// a 216, the pair can read "Start 5 Raid" then "Stop 3 Raid".
		if(event == 216) {
			if(AnzeigePropertiesHelper.getPpkabaddimode().equals("1")) {
				logger.info("Stop 5 Raid");
				logArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop 5 Raid\n");
				controller.notifyListeners( 113, "Stop 5 Raid" );
			}else {
				logger.info("Stop 3 Raid");
				logArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop 3 Raid\n");
				controller.notifyListeners( 113, "Stop 3 Raid" );
			}
		}
		
		// Codes 251 to 262 form three four-step groups in HOME add, HOME remove, GUEST add, GUEST
		// remove order: 251 to 254 GC, 255 to 258 YC, 259 to 262 RC.
		if(event == 251) {
			logger.info("[EVENT "+ event + "] HOME add GC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add GC: " + message+ "\n");
			controller.notifyListeners( 113, "HOME add GC: " + message );
		}
		
		if(event == 252) {
			logger.info("[EVENT "+ event + "] HOME remove GC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove GC: " + message+ "\n");
			controller.notifyListeners( 113, "HOME remove GC: " + message );
		}
		
		if(event == 253) {
			logger.info("[EVENT "+ event + "] GUEST add GC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add GC: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST add GC: " + message );
		}
		
		if(event == 254) {
			logger.info("[EVENT "+ event + "] GUEST remove GC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove GC: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST remove GC: " + message );
		}
		
		if(event == 255) {
			logger.info("[EVENT "+ event + "] HOME add YC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add YC: " + message+ "\n");
			controller.notifyListeners( 113, "HOME add YC: " + message );
		}
		
		if(event == 256) {
			logger.info("[EVENT "+ event + "] HOME remove YC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove YC: " + message+ "\n");
			controller.notifyListeners( 113, "HOME remove YC: " + message );
		}
		
		if(event == 257) {
			logger.info("[EVENT "+ event + "] GUEST add YC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add YC: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST add YC: " + message );
		}
		
		if(event == 258) {
			logger.info("[EVENT "+ event + "] GUEST remove YC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove YC: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST remove YC: " + message );
		}
		
		if(event == 259) {
			logger.info("[EVENT "+ event + "] HOME add RC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME add RC: " + message+ "\n");
			controller.notifyListeners( 113, "HOME add RC: " + message );
		}
		
		if(event == 260) {
			logger.info("[EVENT "+ event + "] HOME remove RC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] HOME remove RC: " + message+ "\n");
			controller.notifyListeners( 113, "HOME remove RC: " + message );
		}
		
		if(event == 261) {
			logger.info("[EVENT "+ event + "] GUEST add RC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST add RC: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST add RC: " + message );
		}
		
		if(event == 262) {
			logger.info("[EVENT "+ event + "] GUEST remove RC: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] GUEST remove RC: " + message+ "\n");
			controller.notifyListeners( 113, "GUEST remove RC: " + message );
		}
		
		// This runs after every call, matched or not. Placing the caret at the text length makes
		// the scroll pane scroll to the last appended line; on an empty area the position is 0.
		logArea.setCaretPosition(logArea.getText().length());
	}

}
