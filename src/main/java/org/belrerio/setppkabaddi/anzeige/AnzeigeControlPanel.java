/*
 * Builds and runs the operator window of a kabaddi scoreboard: a Swing frame whose buttons, combos
 * and menu items turn operator input into numbered events sent through an AnzeigeController, while
 * a full-size display, an embedded preview and a raid timer frame show the match. The constructor
 * creates the controller, registers this frame as listener, builds every widget in initComponents
 * and only then creates the three displays, so code that touches anzeige, anzeigesmall or anzeige2
 * must run after that point. actionPerformed maps each widget or menu text to its dialogs and
 * event codes, and update, called as IAnzeigeEventListener, reacts to numbered events by swapping
 * start/stop buttons, locking controls or mirroring the HOME/GUEST rows. Settings such as match
 * time, periods, timeouts, font size and device choices are written through
 * AnzeigePropertiesHelper at the moment they change.
 */
package org.belrerio.setppkabaddi.anzeige;

import com.formdev.flatlaf.intellijthemes.FlatCobalt2IJTheme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.components.LogComponent;
import org.belrerio.setppkabaddi.anzeige.components.ProtestComponent;
import org.belrerio.setppkabaddi.anzeige.components.RaidClockComponentBig;
import org.belrerio.setppkabaddi.anzeige.components.SimpleClockComponent;
import org.belrerio.setppkabaddi.anzeige.components.UndoComponent;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.interfaces.IDrawRecord;
import org.belrerio.setppkabaddi.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppkabaddi.anzeige.menu.MainMenuAnzeige;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppkabaddi.anzeige.scoreinput.PunkteTable;
import org.belrerio.setppkabaddi.anzeige.settings.SettingsLogo;
import org.belrerio.setppkabaddi.anzeige.utils.FehlerFenster;
import org.belrerio.setppkabaddi.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppkabaddi.anzeige.utils.ImageUtils;
import org.belrerio.setppkabaddi.anzeige.utils.LicenceCheckThread;
import org.belrerio.setppkabaddi.anzeige.utils.License;
import org.belrerio.setppkabaddi.anzeige.utils.LicenseHelper;
import org.belrerio.setppkabaddi.anzeige.utils.OptionWindow;
import org.belrerio.setppkabaddi.anzeige.utils.WinnerPointQuestionDialog;
import org.belrerio.setppkabaddi.anzeige.version.SETLicenseInformationScreen;
import org.belrerio.setppkabaddi.anzeige.version.Version;
import org.belrerio.setppkabaddi.anzeige.version.VersionCheckerTask;
import org.belrerio.setppkabaddi.swing.components.ResizeButtonFont;
import org.belrerio.setppkabaddi.swing.components.ResizeCheckBoxFont;
import org.belrerio.setppkabaddi.swing.components.ResizeLabelFont;
import org.belrerio.setppkabaddi.swing.components.ScoresJListCellRenderer;

/**
 * Plays three listener roles: ActionListener for its own widgets and the menu bar, ItemListener
 * for the text option and country combos, and IAnzeigeEventListener so update receives controller
 * events.
 */
public class AnzeigeControlPanel extends JFrame implements ActionListener, ItemListener, IAnzeigeEventListener {

	/**
	 * Display mode for the main display; the constructor replaces it with its argument or, for -1,
	 * with the mode GrafikDeviceUtils reports for the external device. Mode n selects cresol entry
	 * n-1, so it must be at least 1.
	 */
	private int mode = 3;

	/**
	 * anzeige is the separate full-size display frame; anzeigesmall is built with mode 0 and draws
	 * into panelpointview inside this window. Both are replaced when the background or resolution
	 * changes, so read them through these fields rather than keeping older references.
	 */
	private Anzeige anzeige, anzeigesmall;
	
	/**
	 * Separate frame for the raid timer, moved to its own external device through the settings
	 * below.
	 */
	private RaidClockComponentBig anzeige2;

	private AnzeigeController acontrol;

	/**
	 * Key code of the latest KEY_PRESSED seen by the global key dispatcher; it is only written
	 * here.
	 */
	private int lastkeypressed = -1;
	/**
	 * Kept so the close methods can remove the dispatcher, which is registered with the
	 * application-wide focus manager and would otherwise keep clicking buttons after the window is
	 * gone.
	 */
	private KeyEventDispatcher keydispatcher;

	private static final long serialVersionUID = -3891765760067508884L;

	/**
	 * Asks for confirmation and reloads the match clock from tfsec; locked while the clock runs.
	 */
	private JButton breset = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset2"));

	private JButton bstop = new ResizeButtonFont(AnzeigeResource.getResourceString("general.stop") + "[F2]");

	private JButton bstart = new ResizeButtonFont(AnzeigeResource.getResourceString("general.start") + "[F1]");
	
	private JButton bbreak = new JButton("Break");

	private JButton btimeadd = new ResizeButtonFont("+");

	private JButton btimeremove = new ResizeButtonFont("-");

	private JButton bakareset = new JButton(AnzeigeResource.getResourceString("general.reset"));

	private JButton bakaremove = new ResizeButtonFont("-");

	private JButton bakaadd = new ResizeButtonFont("+1");

	private JButton bakaadd2 = new ResizeButtonFont("+2");

	private JButton bakaadd3 = new ResizeButtonFont("+3");

	private JButton bakaadd4 = new ResizeButtonFont("+4");

	private JButton bakaadd5 = new ResizeButtonFont("+5");

	private JButton bakaadd6 = new ResizeButtonFont("+6");

	private JButton bakaadd7 = new ResizeButtonFont("+7");

	private JButton changeside = new JButton(AnzeigeResource.getResourceString("general.all"));

	private JButton changesidemp = new JButton("Main Panel");

	private JButton changesidecp = new JButton("Control Panel");

	private JButton baoreset = new JButton(AnzeigeResource.getResourceString("general.reset"));

	private JButton baoremove = new ResizeButtonFont("-");

	private JButton baoadd = new ResizeButtonFont("+1");

	private JButton baoadd2 = new ResizeButtonFont("+2");

	private JButton baoadd3 = new ResizeButtonFont("+3");

	private JButton baoadd4 = new ResizeButtonFont("+4");

	private JButton baoadd5 = new ResizeButtonFont("+5");

	private JButton baoadd6 = new ResizeButtonFont("+6");

	private JButton baoadd7 = new ResizeButtonFont("+7");

	/**
	 * Resets clock, counters and score sheets after a confirmation; locked while the clock runs.
	 */
	private JButton bresetall = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset") + " " + AnzeigeResource.getResourceString("general.all"));

	/**
	 * Match length in seconds typed by the operator; read by reset, reset all and the display
	 * rebuilds, and disabled while the clock runs.
	 */
	private JTextField tfsec = new JTextField(3);
	
	/**
	 * Seconds for the custom timer and for both injury timers; set to 120 in initComponents.
	 */
	private JTextField tfsectimer = new JTextField(3);
	
	/**
	 * Warning time for those same timers; set to 0 in initComponents.
	 */
	private JTextField tfsectimerwarn = new JTextField(3);

	/**
	 * Match length used for resets; starts from MatchtimeHelper and is refreshed from tfsec,
	 * falling back to 1200 when the text does not parse.
	 */
	private int seconds = MatchtimeHelper.getMatchtime();

	private JLabel lakapoints = new JLabel("HOME " + AnzeigeResource.getResourceString("general.points") + ":");

	private JLabel laopoints = new JLabel("GUEST " + AnzeigeResource.getResourceString("general.points") + ":");
	
	private JLabel lakac1 = new JLabel("C1:");

	private JLabel lakac2 = new JLabel("C2:");
	
	private JLabel laoc1 = new JLabel("C1:");

	private JLabel laoc2 = new JLabel("C2:");

	private JPanel panel = new JPanel();
	
	private JPanel panelsettings = new JPanel();
	
	private JPanel panelpointview = new JPanel();
	
	private JPanel panelmain = new JPanel();

	/**
	 * Name edit fields for HOME and GUEST; their text reaches both displays when update handles
	 * code 90.
	 */
	private JTextArea taaka = new JTextArea();
	private JTextArea taao = new JTextArea();

	private JButton bnames = new JButton(AnzeigeResource.getResourceString("general.set"));

	private JButton bnamesclear = new JButton(AnzeigeResource.getResourceString("general.clear"));
	
	/**
	 * Sends code 94 after a confirmation dialog.
	 */
	private JButton bundo = new ResizeButtonFont(AnzeigeResource.getResourceString("undo.button"));
	
	private LogComponent logcomp;
	
	private UndoComponent undocomp;

	private JLabel lresol = new JLabel(AnzeigeResource.getResourceString("general.resolution") + ":");

	/**
	 * Resolution choices: entry i stands for mode i+1.
	 */
	private JComboBox cresol = new JComboBox();

	private JButton bresol = new JButton(AnzeigeResource.getResourceString("general.resolution.set"));
	
	private JPanel ppoints = new JPanel();
	
	private JPanel pwarnings = new JPanel();
	
	private JPanel pfouls = new JPanel();
	
	private JPanel pplayer = new JPanel();

	/**
	 * Name font sizes 10 to 140 in steps of 2, filled in initComponents.
	 */
	private JComboBox fontsize = new JComboBox();

	/**
	 * Name font size; overwritten in initComponents from the stored property or a default.
	 */
	private int fontsizeakt = 30;
	
	/**
	 * True when the panel runs inside a larger application: closing then disposes instead of
	 * exiting, the theme is not applied and the winner row is shown.
	 */
	private boolean embedded = false;
	
	private JButton btimeout = new ResizeButtonFont("Time Out");
	
	private JButton bextratime = new ResizeButtonFont("Extra Time");
	
	private JButton bgoldenraid = new ResizeButtonFont("GR");
	
	private JButton b5raid = new ResizeButtonFont("5R");
	
	private JButton btimer = new JButton(AnzeigeResource.getResourceString("general.start"));
	
	private JComboBox cbnation = new JComboBox();
	
	private JComboBox cbnation2 = new JComboBox();
	
	private JComboBox cbnationhelper = new JComboBox();
	
	/**
	 * Free or fixed name text; index 0 stores false in the fixed text property, any other index
	 * true.
	 */
	private JComboBox cbtextoption = new JComboBox();
	
	private JTextField tfcategory = new JTextField(25);
	
	/**
	 * Record sheet target set by updateWriteModePosition; the winner buttons only act while it is
	 * non-null.
	 */
	private IDrawRecord mitschrift;
	
	/**
	 * Match winner buttons for HOME, GUEST and tie; shown only when embedded and enabled only with
	 * a complete record sheet position.
	 */
	private JButton jbwinner1, jbwinner2, jbwinnertie;
	
	private JButton jbrwinner1, jbrwinner2, jbrwinnertie, jbrnew, jbremove;
	
	private JLabel lround = new ResizeLabelFont(AnzeigeResource.getResourceString("Period") + ":");
	
	/**
	 * Round row with raid timer and period controls; it is also the anchor above which the
	 * warning/foul or card rows are inserted.
	 */
	private JPanel pbuttonsrw = new JPanel();

	/**
	 * Positions handed to mitschrift; any of them being 0 keeps the winner buttons disabled.
	 */
	private int akax=0, akay=0, aox=0, aoy=0, xrel=0, yrel=0;
	
	private JPanel pbuttons = new JPanel();
	
	private JButton expandHide = new JButton();
	
	/**
	 * Names settings pane; whether it is visible doubles as the flag for the shown or hidden
	 * settings state.
	 */
	private JPanel psettings11 = new JPanel();
	
	private JScrollPane scpsettings1;
	
	private JScrollPane scpanzeigesmall;
	
	private JButton bsoundtest = new JButton();
	
	private JLabel lclockrunning = new JLabel("");
	
	/**
	 * Pixels added to half the height when the settings are hidden and taken off again when
	 * expanded, so the two resizes cancel out.
	 */
	private static int HIDE_ADD_DIFF = 50;
	
	private JButton bautoadjustgd = new JButton();
	
	private JCheckBox cbcountrycode = new JCheckBox(AnzeigeResource.getResourceString("pp.countrycode"));
	
	private JLabel lnorounds = new ResizeLabelFont(AnzeigeResource.getResourceString("Periods"));

	private JComboBox<Integer> cbnorounds = new JComboBox<Integer>();
	
	/**
	 * pclockstartstop holds one child at a time, bstart or bstop; the space key handler reads slot
	 * 0 to decide which to click.
	 */
	private JPanel pclock, pclockstartstop;
	
	private JLabel lseconds;
	
	private JTextField tfcustompointsaka = new JTextField(), tfcustompointsao = new JTextField();

	private JButton bscoreinputaka = new JButton();
	
	private JButton bscoreinputao = new JButton();
	
	/**
	 * Score input tables, created on the first click and reused afterwards.
	 */
	private PunkteTable punktetableaka, punktetableao;
	
	/**
	 * Per-side score sheets of 10 by 8 floats passed to PunkteTable; resetScores replaces them
	 * with new zero-filled arrays.
	 */
	private Float[][] pointsScoreAka, pointsScoreAo;
	
	private JButton bprotestaka = new ResizeButtonFont("VR");
	
	private JButton bprotestao = new ResizeButtonFont("VR");
	
	/**
	 * Protest clock panels per side; a new one opens only when the side has none visible.
	 */
	private ProtestClockPanel pcpaka, pcpao;
	
	private JLabel linjurytime = new ResizeLabelFont("TOL");
	
	private JLabel lakainjurytime = new ResizeLabelFont("");
	
	private JLabel laoinjurytime = new ResizeLabelFont("");
	
	private JButton bakainjurytimeadd = new ResizeButtonFont("+");
	
	private JButton bakainjurytimeremove = new ResizeButtonFont("-");

	private JButton baoinjurytimeadd = new ResizeButtonFont("+");
	
	private JButton baoinjurytimeremove = new ResizeButtonFont("-");

	/**
	 * Timeouts left per side; they start at the max-timeouts choice and count down each time that
	 * side's timer starts.
	 */
	private int akainjurytimeact = 0;
	
	private int aoinjurytimeact = 0;
	
	private JButton bstartinjurytimeaka = new ResizeButtonFont("");
	
	private JButton bstartinjurytimeao = new ResizeButtonFont("");
	
	private JPanel pinjurytime = new JPanel();
	
	/**
	 * Running injury timer panel per side, or null; the side's start button either closes it or
	 * creates a new one.
	 */
	private SimpleClockPanel scpAka, scpAo;
	
	/**
	 * Max number of timeouts per side, entries 0 to 100 where index equals value.
	 */
	private JComboBox<Integer> cbtimeouts = new JComboBox<Integer>();
	
	private MainMenuAnzeige mainmenu;
	
	/**
	 * Refers to this frame so the anonymous key dispatcher can query its window state.
	 */
	private AnzeigeControlPanel acontrolpanel;
	
	private JLabel lwarnings = new ResizeLabelFont("Warnings");

	private JButton bakawarningremove = new ResizeButtonFont("-");
	
	private JButton bakawarningadd = new ResizeButtonFont("+");
	
	private JButton baowarningremove = new ResizeButtonFont("-");
	
	private JButton baowarningadd = new ResizeButtonFont("+");

	private JLabel lfouls = new ResizeLabelFont("Fouls");
	
	private JButton bakafoulremove = new ResizeButtonFont("-");
	
	private JButton bakafouladd = new ResizeButtonFont("+");
	
	private JButton baofoulremove = new ResizeButtonFont("-");
	
	private JButton baofouladd = new ResizeButtonFont("+");
	
	/**
	 * Win type choices; index 0 is always a blank entry meaning no win type.
	 */
	private JComboBox<String> cbwintypes = new JComboBox<String>();
	
	/**
	 * Player checkboxes, selected meaning the player is on court; all start selected, and
	 * checkMode hides 5 to 7 in mode 2.
	 */
	private JCheckBox red_1 = new ResizeCheckBoxFont("1", true), red_2 = new ResizeCheckBoxFont("2", true), red_3 = new ResizeCheckBoxFont("3", true), red_4 = new ResizeCheckBoxFont("4", true), red_5 = new ResizeCheckBoxFont("5", true), red_6 = new ResizeCheckBoxFont("6", true), red_7 = new ResizeCheckBoxFont("7", true);
	private JCheckBox blue_1 = new ResizeCheckBoxFont("1", true), blue_2 = new ResizeCheckBoxFont("2", true), blue_3 = new ResizeCheckBoxFont("3", true), blue_4 = new ResizeCheckBoxFont("4", true), blue_5 = new ResizeCheckBoxFont("5", true), blue_6 = new ResizeCheckBoxFont("6", true), blue_7 = new ResizeCheckBoxFont("7", true);
	private JLabel lplayer =  new ResizeLabelFont("Player");
	
	private JLabel lraidtimer = new ResizeLabelFont("Raid Timer");
	private JButton braidtimerstart = new ResizeButtonFont(AnzeigeResource.getResourceString("general.start"));
	private JButton braidtimerstop = new ResizeButtonFont(AnzeigeResource.getResourceString("general.stop"));
	private JPanel praidclockstartstop;
	private JLabel lraidclockrunning = new JLabel("");
	private JPanel praidtimer2;
	
	// TIME OUTS
	private JLabel ltimeouts = new ResizeLabelFont("Timeouts");
	
	private JButton bakatoremove = new ResizeButtonFont("-");
	private JButton bakatoadd = new ResizeButtonFont("+");
	private JButton baotoremove = new ResizeButtonFont("-");
	private JButton baotoadd = new ResizeButtonFont("+");
	
	private JPanel ptimeouts = new JPanel();
	
	// SUBSTITUTIONS
	private JLabel lsubstitutions = new ResizeLabelFont("Substitutions");
	
	private JButton bakasubremove = new ResizeButtonFont("-");
	private JButton bakasubadd = new ResizeButtonFont("+");
	private JButton baosubremove = new ResizeButtonFont("-");
	private JButton baosubadd = new ResizeButtonFont("+");
	
	private JPanel psubstitutions = new JPanel();
	
	// GREEN CARDS
	private JLabel lgreencard = new ResizeLabelFont("Green Cards");
	
	private JButton bakagcremove = new ResizeButtonFont("-");
	private JButton bakagcadd = new ResizeButtonFont("+");
	private JButton baogcremove = new ResizeButtonFont("-");
	private JButton baogcadd = new ResizeButtonFont("+");
	
	// YELLOW CARDS
	private JLabel lyellowcard = new ResizeLabelFont("Yellow Cards");
	
	private JButton bakaycremove = new ResizeButtonFont("-");
	private JButton bakaycadd = new ResizeButtonFont("+");
	private JButton baoycremove = new ResizeButtonFont("-");
	private JButton baoycadd = new ResizeButtonFont("+");
	
	// RED CARDS
	private JLabel lredcard = new ResizeLabelFont("Red Cards");
	
	private JButton bakarcremove = new ResizeButtonFont("-");
	private JButton bakarcadd = new ResizeButtonFont("+");
	private JButton baorcremove = new ResizeButtonFont("-");
	private JButton baorcadd = new ResizeButtonFont("+");
	
	private JPanel pgreencard = new JPanel();
	private JPanel pyellowcard = new JPanel();
	private JPanel predcard = new JPanel();
	

	/**
	 * A mode of -1 asks GrafikDeviceUtils for the mode of the external device. The steps keep a
	 * fixed order: controller and listener first, widgets next, then the displays, and checkMode
	 * and the row update only after the displays exist because they call into them.
	 */
	public AnzeigeControlPanel(boolean embedded, int mode) {
		super();
		acontrolpanel = this;
		
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres a 1000 by 740 frame; on a 1920 by 1080 screen it goes to 460,170.
		setBounds((screenSize.width - 1000) / 2, (screenSize.height - 740) / 2, 1000, 740);
	

		Image img = getToolkit().getImage("images/setlogo.png");
		// MediaTracker blocks until the icon file is loaded so setIconImage receives a complete
		// image; an interruption is ignored and the icon is set anyway.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e1) {
		}
		setIconImage(img);

		setWindowTitle();
		this.embedded = embedded;
		
		// Any mode other than -1 is taken as given, including values cresol cannot select.
		if (mode != -1) {
			this.mode = mode;
		} else {
			this.mode = GrafikDeviceUtils.getModeForExternalDevice();
		}
		acontrol = new AnzeigeController();
		mainmenu = new MainMenuAnzeige(this, embedded, acontrol);
		
		this.setJMenuBar(mainmenu);
		
		undocomp = new UndoComponent(acontrol, 0);
		logcomp = new LogComponent(acontrol, 0);

		// Listener registration, zeroed score arrays and the widget tree all come before the
		// displays; initComponents only wires widgets and does not call into anzeige or
		// anzeigesmall.
		registerPanel();
		resetScores();
		initComponents();
		setButtonKeys();
		setLayout(new GridLayout(1, 1));
		this.add(panelmain);
		// Embedded use closes the control, main and raid timer windows; standalone use ends the
		// JVM when this window closes.
		if (embedded) {
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					closeAnzeigePanelMain();
				}
			});
		} else {
			LicenseHelper.downloadBlacklist();
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
		}

		// The three displays share one controller; the preview uses mode 0 and renders into
		// panelpointview, which initComponents has already placed in the frame.
		anzeige = new Anzeige(acontrol, this.mode, "SET Point Panel Kabaddi - Main Panel", false);
		anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel Kabaddi - Control Panel", true, panelpointview);
		anzeige2 = new RaidClockComponentBig(acontrol, this.mode, "SET Point Panel - Raid Timer", false);
		
		// The theme is applied now so updateComponentTreeUI restyles the frame's current tree,
		// including the preview; it runs only when not embedded.
		initLookAndFeel();

		// A stored hidden state shrinks the window at start; initComponents has already left the
		// settings panes out of panelmain.
		if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			hideControlPanel();
		}
		// Installed application-wide, so F1 to F4 act whatever window or field has focus;
		// returning false lets every other key continue normally.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keydispatcher = new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {

				if (e.getID() == KeyEvent.KEY_PRESSED) {

					lastkeypressed = e.getKeyCode();

					// space toggles the match clock while the settings are hidden
					if (acontrolpanel.isVisible() && acontrolpanel.isShowing() && acontrolpanel.getState() != ICONIFIED && acontrolpanel.isActive() && !psettings11.isVisible() && e.getKeyCode() == KeyEvent.VK_SPACE) {
						// Slot 0 tells which action comes next: bstart while the clock is stopped,
						// bstop while it runs.
						if (pclockstartstop.getComponent(0) == bstart){
							bstart.doClick();
						}
						else if (pclockstartstop.getComponent(0) == bstop){
							bstop.doClick();
						}
						
						// Returning true consumes the space so a focused button or text field does
						// not react to it as well.
						return true;
					}
				}

				// F1 to F4 act on KEY_RELEASED and are not consumed, so the focused component
				// still receives them.
				if (e.getID() == KeyEvent.KEY_RELEASED) {

					if (e.getKeyCode() == KeyEvent.VK_F1) {
						bstart.doClick();
					}
					if (e.getKeyCode() == KeyEvent.VK_F2) {
						bstop.doClick();
					}
					if (e.getKeyCode() == KeyEvent.VK_F3) {
						btimeadd.doClick();
					}
					if (e.getKeyCode() == KeyEvent.VK_F4) {
						btimeremove.doClick();
					}
				}

				return false;
			}
		});
		
		// checkMode needs the displays built above, and the row update needs pbuttonsrw already
		// inside panel.
		checkMode();
		
		updatePenaltiesAndCardsUIRows();
		
		// Maximised after the optional hide; the license check thread starts only once the window
		// is visible.
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setVisible(true);
		
		initLicenseCheckerThread(acontrol);
		
		// Timeout labels and display texts are written now that both displays exist.
		setTextInjuryTimeAka();
		setTextInjuryTimeAo();
		
		// Hands this frame to the AnzeigeMaster singleton last, once everything in it is built.
		AnzeigeMaster.getInstance().setAcp(this);
	}

	public void setWindowTitle() {
		setTitle("SET Point Panel Kabaddi - Control Panel " + Version.getCopyright() + " License:" + License.getLicense());
	}

	/**
	 * Runs LicenceCheckThread on its own thread named LCThread so the check does not block the
	 * event thread.
	 */
	private void initLicenseCheckerThread(AnzeigeController acontrol) {
		Thread lcthread = new Thread(new LicenceCheckThread(acontrol), "LCThread");
		lcthread.start();
	}

	/**
	 * Trims each value and writes the same text to both displays and to the three edit fields; a
	 * null argument throws.
	 */
	public void setNames(String aka, String ao, String category) {
		anzeige.setNames(aka.trim(), ao.trim(), category.trim());
		anzeigesmall.setNames(aka.trim(), ao.trim(), category.trim());
		taaka.setText(aka.trim());
		taao.setText(ao.trim());
		tfcategory.setText(category.trim());
	}
	
	/**
	 * Pushes match numbers and id to both displays; the id later names the image written by the
	 * winner buttons.
	 */
	public void setMatchInformation(int akanr, int aonr, String matchid) {
		anzeigesmall.setAkanr(akanr);
		anzeigesmall.setAonr(aonr);
		anzeigesmall.setMatchid(matchid);

		anzeige.setAkanr(akanr);
		anzeige.setAonr(aonr);
		anzeige.setMatchid(matchid);
	}

	/**
	 * closes the control panel together with the main panel and the raid timer
	 */
	private void closeAnzeigePanelMain() {
		// A running match clock is stopped first with code 1, the same code bstop sends; codes 206
		// and 125 follow in any case.
		if(anzeigesmall.getClock().isRunningTrue()){
			acontrol.notifyListeners(1, "");
		}
		acontrol.notifyListeners(206, "");
		acontrol.notifyListeners(125, "");
		anzeige2.setVisible(false);
		anzeige2.dispose();
		anzeige.setVisible(false);
		anzeige.dispose();
		setVisible(false);
		dispose();
		// Removing the dispatcher stops F1 to F4 and the space key from clicking buttons of a
		// disposed frame.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keydispatcher);
		
		// Called last, after every window is gone.
		if (mitschrift != null) {
			mitschrift.checkCloseOnWinner();
		}
	}

	/**
	 * closes the main panel and the control panel
	 */
	public void closeAnzeigePanel() {
		
		// Unlike closeAnzeigePanelMain, code 1 is sent whether or not the clock runs, and the raid
		// timer frame stays open.
		acontrol.notifyListeners(1, "");
		acontrol.notifyListeners(125, "");
		anzeige.setVisible(false);
		anzeige.dispose();
		
		setVisible(false);
		dispose();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keydispatcher);
	}
	
	/**
	 * shows the main panel if it is hidden
	 */
	public void acitvateAnzeigeMain() {
		
		// An already visible display is left alone; the raid timer's device is checked again on
		// every call.
		if(!anzeige.isVisible()){
			anzeige.setVisible(true);
		}
		
		anzeige2.checkDisplayGraphicDevice2();
	}

	public Anzeige getAnzeigeMain() {
		return anzeige;
	}
	
	public Anzeige getAnzeigeSmall() {
		return anzeigesmall;
	}

	public AnzeigeController getAcontrol() {
		return acontrol;
	}
	
	/**
	 * Lets outside callers swap sides through the same button path the settings use, ending in
	 * code 126.
	 */
	public void changeControlPanelSide(){
		changesidecp.doClick();
	}

	public void setAcontrol(AnzeigeController acontrol) {
		this.acontrol = acontrol;
	}

	/**
	 * The theme is set only when standalone; any failure keeps the current look and feel.
	 */
	public void initLookAndFeel() {
		if (!embedded) {
			try {
		        UIManager.setLookAndFeel( new FlatCobalt2IJTheme() );
		        
		        SwingUtilities.updateComponentTreeUI(this);
		    }
			catch ( Exception ex ) {
				/* ignore */
			}
		}

	}

	/**
	 * Binds the key in the window-wide input map to the action names a Swing button uses for press
	 * and release, so pressing the key acts like pressing the button while the window has focus.
	 */
	public void setKeyStroke(int keyevent, JComponent button) {

		InputMap map = button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke press = KeyStroke.getKeyStroke(keyevent, 0, false);
		KeyStroke release = KeyStroke.getKeyStroke(keyevent, 0, true);
		map.put(press, "pressed");
		map.put(release, "released");

	}

	public void setButtonKeys() {
	}

	public void initComponents(){
		
		if (embedded) {
			// One column with 2 px vertical gaps; every row panel added later becomes one more
			// row.
			panel.setLayout(new GridLayout(0, 1, 0, 2));
		} else {
			panel.setLayout(new GridLayout(0, 1, 0, 2));
		}
		// Two columns when settings are hidden; otherwise a 2 by 2 grid of controls, preview, name
		// settings and system settings.
		if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			panelmain.setLayout(new GridLayout(1, 2));
		} else {
			panelmain.setLayout(new GridLayout(2, 2));
		}
		
		lakapoints.setForeground(MainConstants.AKA_COLOR);
		lakac1.setForeground(MainConstants.AKA_COLOR);
		lakac2.setForeground(MainConstants.AKA_COLOR);
		
		laopoints.setForeground(MainConstants.AO_COLOR);
		laoc1.setForeground(MainConstants.AO_COLOR);
		laoc2.setForeground(MainConstants.AO_COLOR);
		
		red_1.setForeground(MainConstants.AKA_COLOR);
		red_2.setForeground(MainConstants.AKA_COLOR);
		red_3.setForeground(MainConstants.AKA_COLOR);
		red_4.setForeground(MainConstants.AKA_COLOR);
		red_5.setForeground(MainConstants.AKA_COLOR);
		red_6.setForeground(MainConstants.AKA_COLOR);
		red_7.setForeground(MainConstants.AKA_COLOR);
		
		blue_1.setForeground(MainConstants.AO_COLOR);
		blue_2.setForeground(MainConstants.AO_COLOR);
		blue_3.setForeground(MainConstants.AO_COLOR);
		blue_4.setForeground(MainConstants.AO_COLOR);
		blue_5.setForeground(MainConstants.AO_COLOR);
		blue_6.setForeground(MainConstants.AO_COLOR);
		blue_7.setForeground(MainConstants.AO_COLOR);
		
		bakareset.setForeground(MainConstants.AKA_COLOR);
		bakaremove.setForeground(MainConstants.AKA_COLOR);
		bakaadd.setForeground(MainConstants.AKA_COLOR);
		bakaadd2.setForeground(MainConstants.AKA_COLOR);
		bakaadd3.setForeground(MainConstants.AKA_COLOR);
		bakaadd4.setForeground(MainConstants.AKA_COLOR);
		bakaadd5.setForeground(MainConstants.AKA_COLOR);
		bakaadd6.setForeground(MainConstants.AKA_COLOR);
		bakaadd7.setForeground(MainConstants.AKA_COLOR);

		baoreset.setForeground(MainConstants.AO_COLOR);
		baoremove.setForeground(MainConstants.AO_COLOR);
		baoadd.setForeground(MainConstants.AO_COLOR);
		baoadd2.setForeground(MainConstants.AO_COLOR);
		baoadd3.setForeground(MainConstants.AO_COLOR);
		baoadd4.setForeground(MainConstants.AO_COLOR);
		baoadd5.setForeground(MainConstants.AO_COLOR);
		baoadd6.setForeground(MainConstants.AO_COLOR);
		baoadd7.setForeground(MainConstants.AO_COLOR);

		bstart.setIcon(new ImageIcon("images/play.png"));
		bstop.setIcon(new ImageIcon("images/pause.png"));

		bstart.addActionListener(this);
		bstop.addActionListener(this);
		breset.addActionListener(this);
		breset.setBackground(Color.RED);
		bbreak.addActionListener(this);
		btimeout.addActionListener(this);
		btimer.addActionListener(this);
		
		bprotestaka.addActionListener(this);
		bprotestaka.setIcon(new ImageIcon("images/protest16.png"));
		bprotestaka.setForeground(MainConstants.AKA_COLOR);
		bprotestao.addActionListener(this);
		bprotestao.setIcon(new ImageIcon("images/protest16.png"));
		bprotestao.setForeground(MainConstants.AO_COLOR);

		pclock = new JPanel();
		pclock.setLayout(new GridLayout());
		pclockstartstop = new JPanel();
		pclockstartstop.setLayout(new GridLayout());
		// The row starts with bstart; showStartClockButton and showStopClockButton later swap this
		// single child.
		pclockstartstop.add(bstart);
		
		
		lclockrunning.setHorizontalAlignment(SwingConstants.CENTER);
		
		lseconds = new ResizeLabelFont(AnzeigeResource.getResourceString("fight.time.seconds"));
		
		tfsec.setText("" + seconds);
		tfsec.setFont(new Font("Dialog", Font.BOLD, 20));
		tfsec.setHorizontalAlignment(SwingConstants.CENTER);
		lseconds.setHorizontalAlignment(SwingConstants.CENTER);
		
		pclock.add(pclockstartstop);
		
		JPanel pclock2 = new JPanel();
		pclock2.setLayout(new GridLayout(2, 1));
		
		pclock2.add(lseconds);
		pclock2.add(lclockrunning);
		
		pclock.add(pclock2);
		
		JPanel ptimeadjust = new JPanel();
		ptimeadjust.setLayout(new GridLayout(2, 1));
		
		// Time can only be nudged while the match clock is stopped; any exception is ignored and
		// nothing is sent.
		btimeadd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					if (!anzeigesmall.getClock().isRunningTrue()) {
						acontrol.notifyListeners(182, "");
					}
				} catch (Exception e) {
				}
			}
		}); 
		btimeremove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					if (!anzeigesmall.getClock().isRunningTrue()) {
						acontrol.notifyListeners(183, "");
					}
				} catch (Exception e) {
				}
			}
		});
		ptimeadjust.add(btimeadd);
		ptimeadjust.add(btimeremove);
		
		pclock.add(ptimeadjust);
		
		pclock.add(tfsec);
		pclock.add(breset);
		pclock.add(btimeout);
		pclock.add(bbreak);
		
		JPanel pextratime = new JPanel();
		pextratime.setLayout(new GridLayout(3, 1));
		bextratime.addActionListener(this);
		// Runs after the handler registered above. With exactly one round recorded (size 1, so
		// size+1 == 2) and the clock at 0, periods are set to 4, which saves the property and
		// sends 133 through the cbnorounds listener, and jbrnew then opens the next round because
		// 4 > 1+1 passes its check.
		bextratime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					if(anzeigesmall.getMatchroundcomp().getRoundwinner().size()+1 == 2 && anzeigesmall.getClock().getSecoundsact() == 0){
						cbnorounds.setSelectedItem(4);
						jbrnew.doClick();
					}
				} catch (Exception e) {
				}
			}
		});
		b5raid.addActionListener(this);
		b5raid.setToolTipText("5 Raid");
		// Toggles on the AnzeigeMaster flag: code 215 while it is off, 216 while it is on; the
		// button itself keeps no state.
		b5raid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if(!AnzeigeMaster.getInstance().isIs5raid()){
					acontrol.notifyListeners(215, "");
				}
				else {
					acontrol.notifyListeners(216, "");
				}
			}
		});
		
		bgoldenraid.addActionListener(this);
		bgoldenraid.setToolTipText("Golden Raid");
		// Same toggle for the golden raid flag: code 212 while off, 213 while on.
		bgoldenraid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if(!AnzeigeMaster.getInstance().isGoldenScore()){
					acontrol.notifyListeners(212, "");
				}
				else {
					acontrol.notifyListeners(213, "");
				}
			}
		});
		
		pclock.add(bextratime);
		pclock.add(b5raid);
		pclock.add(bgoldenraid);

		panel.add(pclock);

		changeside.addActionListener(this);
		changesidemp.addActionListener(this);
		changesidecp.addActionListener(this);
		
		bakareset.addActionListener(this);
		bakaremove.addActionListener(this);
		bakaadd.addActionListener(this);
		bakaadd2.addActionListener(this);
		bakaadd3.addActionListener(this);
		bakaadd4.addActionListener(this);
		bakaadd5.addActionListener(this);
		bakaadd6.addActionListener(this);
		bakaadd7.addActionListener(this);
		
		baoreset.addActionListener(this);
		baoremove.addActionListener(this);
		baoadd.addActionListener(this);
		baoadd2.addActionListener(this);
		baoadd3.addActionListener(this);
		baoadd4.addActionListener(this);
		baoadd5.addActionListener(this);
		baoadd6.addActionListener(this);
		baoadd7.addActionListener(this);
		
		bscoreinputaka.setIcon(new ImageIcon("images/Chart23.gif"));
		bscoreinputaka.setToolTipText("Score Input");
		bscoreinputaka.addActionListener(this);
		bscoreinputaka.setOpaque(true);
		bscoreinputaka.setBackground(MainConstants.AKA_COLOR);
		
		bscoreinputao.setIcon(new ImageIcon("images/Chart23.gif"));
		bscoreinputao.setToolTipText("Score Input");
		bscoreinputao.addActionListener(this);
		bscoreinputao.setOpaque(true);
		bscoreinputao.setBackground(MainConstants.AO_COLOR);
		
		// Default order puts HOME on the left: protest, remove, +7 down to +1, then GUEST +1 up to
		// +7, remove, protest. Slots 1 and 3 are read elsewhere to tell which side is where, so
		// moving those buttons changes the side detection.
		ppoints.setLayout(new GridLayout());
		ppoints.add(bprotestaka);
		ppoints.add(bakaremove);
		ppoints.add(bakaadd7);
		ppoints.add(bakaadd6);
		ppoints.add(bakaadd5);
		ppoints.add(bakaadd4);
		ppoints.add(bakaadd3);
		ppoints.add(bakaadd2);
		ppoints.add(bakaadd);
		ppoints.add(baoadd);
		ppoints.add(baoadd2);
		ppoints.add(baoadd3);
		ppoints.add(baoadd4);
		ppoints.add(baoadd5);
		ppoints.add(baoadd6);
		ppoints.add(baoadd7);
		ppoints.add(baoremove);
		ppoints.add(bprotestao);
		
		panel.add(ppoints);

		red_1.addActionListener(this);
		red_2.addActionListener(this);
		red_3.addActionListener(this);
		red_4.addActionListener(this);
		red_5.addActionListener(this);
		red_6.addActionListener(this);
		red_7.addActionListener(this);
		
		blue_1.addActionListener(this);
		blue_2.addActionListener(this);
		blue_3.addActionListener(this);
		blue_4.addActionListener(this);
		blue_5.addActionListener(this);
		blue_6.addActionListener(this);
		blue_7.addActionListener(this);
		
		// Same mirrored shape: HOME players 1 to 7, the label, then GUEST players 7 down to 1.
		pplayer.setLayout(new GridLayout());
		
		pplayer.add(red_1);
		pplayer.add(red_2);
		pplayer.add(red_3);
		pplayer.add(red_4);
		pplayer.add(red_5);
		pplayer.add(red_6);
		pplayer.add(red_7);
		pplayer.add(lplayer);
		pplayer.add(blue_7);
		pplayer.add(blue_6);
		pplayer.add(blue_5);
		pplayer.add(blue_4);
		pplayer.add(blue_3);
		pplayer.add(blue_2);
		pplayer.add(blue_1);
		
		panel.add(pplayer);
		
		
		bakainjurytimeremove.addActionListener(this);
		bakainjurytimeadd.addActionListener(this);
		baoinjurytimeremove.addActionListener(this);
		baoinjurytimeadd.addActionListener(this);
		bstartinjurytimeaka.addActionListener(this);
		bstartinjurytimeao.addActionListener(this);
		
		lakainjurytime.setForeground(MainConstants.AKA_COLOR);
		lakainjurytime.setHorizontalAlignment(SwingConstants.CENTER);
		laoinjurytime.setForeground(MainConstants.AO_COLOR);
		laoinjurytime.setHorizontalAlignment(SwingConstants.CENTER);
		
		bakainjurytimeremove.setForeground(MainConstants.AKA_COLOR);
		bakainjurytimeadd.setForeground(MainConstants.AKA_COLOR);
		baoinjurytimeremove.setForeground(MainConstants.AO_COLOR);
		baoinjurytimeadd.setForeground(MainConstants.AO_COLOR);
		bstartinjurytimeaka.setForeground(MainConstants.AKA_COLOR);
		bstartinjurytimeao.setForeground(MainConstants.AO_COLOR);
		
		bstartinjurytimeaka.setIcon(new ImageIcon("images/play.png"));
		bstartinjurytimeao.setIcon(new ImageIcon("images/play.png"));

		linjurytime.setHorizontalAlignment(SwingConstants.CENTER);
		
		// HOME remove, add, start and count on the left, the label in the middle, and the GUEST
		// controls mirrored on the right.
		pinjurytime.setLayout(new GridLayout());
		
		pinjurytime.add(bakainjurytimeremove);
		pinjurytime.add(bakainjurytimeadd);
		pinjurytime.add(bstartinjurytimeaka);
		pinjurytime.add(lakainjurytime);
		pinjurytime.add(linjurytime);
		pinjurytime.add(laoinjurytime);
		pinjurytime.add(bstartinjurytimeao);
		pinjurytime.add(baoinjurytimeadd);
		pinjurytime.add(baoinjurytimeremove);
		
		panel.add(pinjurytime);
		
		bakawarningadd.addActionListener(this);
		bakafouladd.addActionListener(this);
		bakawarningremove.addActionListener(this);
		bakafoulremove.addActionListener(this);
		
		baowarningadd.addActionListener(this);
		baofouladd.addActionListener(this);
		baowarningremove.addActionListener(this);
		baofoulremove.addActionListener(this);
		
		bakatoremove.addActionListener(this);
		bakatoadd.addActionListener(this);
		baotoadd.addActionListener(this);
		baotoremove.addActionListener(this);
		
		bakasubremove.addActionListener(this);
		bakasubadd.addActionListener(this);
		baosubadd.addActionListener(this);
		baosubremove.addActionListener(this);
		
		bakawarningremove.setForeground(MainConstants.AKA_COLOR);
		bakawarningadd.setForeground(MainConstants.AKA_COLOR);
		bakafouladd.setForeground(MainConstants.AKA_COLOR);
		bakafoulremove.setForeground(MainConstants.AKA_COLOR);
		
		baowarningremove.setForeground(MainConstants.AO_COLOR);
		baowarningadd.setForeground(MainConstants.AO_COLOR);
		baofouladd.setForeground(MainConstants.AO_COLOR);
		baofoulremove.setForeground(MainConstants.AO_COLOR);
		
		bakatoremove.setForeground(MainConstants.AKA_COLOR);
		bakatoadd.setForeground(MainConstants.AKA_COLOR);
		baotoadd.setForeground(MainConstants.AO_COLOR);
		baotoremove.setForeground(MainConstants.AO_COLOR);
		
		bakasubremove.setForeground(MainConstants.AKA_COLOR);
		bakasubadd.setForeground(MainConstants.AKA_COLOR);
		baosubadd.setForeground(MainConstants.AO_COLOR);
		baosubremove.setForeground(MainConstants.AO_COLOR);
		
		// Card buttons get listeners and colours here; their rows are built below but placed into
		// panel only by updatePenaltiesAndCardsUIRows.
		initCards();
		
		ptimeouts.setLayout(new GridLayout());
		
		ptimeouts.add(bakatoremove);
		ptimeouts.add(bakatoadd);
		ltimeouts.setHorizontalAlignment(SwingConstants.CENTER);
		ptimeouts.add(ltimeouts);
		ptimeouts.add(baotoadd);
		ptimeouts.add(baotoremove);
		
		panel.add(ptimeouts);
		
		psubstitutions.setLayout(new GridLayout());
		
		psubstitutions.add(bakasubremove);
		psubstitutions.add(bakasubadd);
		lsubstitutions.setHorizontalAlignment(SwingConstants.CENTER);
		psubstitutions.add(lsubstitutions);
		psubstitutions.add(baosubadd);
		psubstitutions.add(baosubremove);
		
		panel.add(psubstitutions);
		
		pwarnings.setLayout(new GridLayout());
		
		pwarnings.add(bakawarningremove);
		pwarnings.add(bakawarningadd);
		lwarnings.setHorizontalAlignment(SwingConstants.CENTER);
		pwarnings.add(lwarnings);
		pwarnings.add(baowarningadd);
		pwarnings.add(baowarningremove);
		
		panel.add(pwarnings);
		
		pfouls.setLayout(new GridLayout());
		
		pfouls.add(bakafoulremove);
		pfouls.add(bakafouladd);
		lfouls.setHorizontalAlignment(SwingConstants.CENTER);
		pfouls.add(lfouls);
		pfouls.add(baofouladd);
		pfouls.add(baofoulremove);
		
		panel.add(pfouls);
		
		pgreencard.setLayout(new GridLayout());
		
		pgreencard.add(bakagcremove);
		pgreencard.add(bakagcadd);
		lgreencard.setHorizontalAlignment(SwingConstants.CENTER);
		pgreencard.add(lgreencard);
		pgreencard.add(baogcadd);
		pgreencard.add(baogcremove);
		
		panel.add(pgreencard);
		
		pyellowcard.setLayout(new GridLayout());
		
		pyellowcard.add(bakaycremove);
		pyellowcard.add(bakaycadd);
		lyellowcard.setHorizontalAlignment(SwingConstants.CENTER);
		pyellowcard.add(lyellowcard);
		pyellowcard.add(baoycadd);
		pyellowcard.add(baoycremove);
		
		panel.add(pyellowcard);
		
		predcard.setLayout(new GridLayout());
		
		predcard.add(bakarcremove);
		predcard.add(bakarcadd);
		lredcard.setHorizontalAlignment(SwingConstants.CENTER);
		predcard.add(lredcard);
		predcard.add(baorcadd);
		predcard.add(baorcremove);
		
		panel.add(predcard);
		
		braidtimerstart.addActionListener(this);
		braidtimerstop.addActionListener(this);
		braidtimerstart.setIcon(new ImageIcon("images/play.png"));
		braidtimerstop.setIcon(new ImageIcon("images/pause.png"));
		
		lraidclockrunning.setHorizontalAlignment(SwingConstants.CENTER);
		
		// jbrnew and jbremove must exist before they are added to pbuttonsrw below.
		initButtonsRw();
		
		pbuttonsrw.setLayout(new GridLayout());
		
		praidtimer2 = new JPanel();
		praidtimer2.setLayout(new GridLayout(2, 1));
		praidtimer2.add(lraidtimer);
		praidtimer2.add(lraidclockrunning);
		
		pbuttonsrw.add(praidtimer2);
		pbuttonsrw.add(braidtimerstart);
		pbuttonsrw.add(braidtimerstop);
		pbuttonsrw.add(lround);
		pbuttonsrw.add(jbrnew);
		pbuttonsrw.add(jbremove);
		pbuttonsrw.add(lnorounds);
		pbuttonsrw.add(cbnorounds);
		
		panel.add(pbuttonsrw);
		
		bresetall.addActionListener(this);
		bundo.addActionListener(this);
		
		JPanel presall = new JPanel();
		
		bresetall.setBackground(Color.RED);
		
		// The icon shows the next action: expand while hidden, contract while shown.
		if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			expandHide.setIcon(new ImageIcon("images/application_side_expand.png"));
		} else {
			expandHide.setIcon(new ImageIcon("images/application_side_contract.png"));
		}
		expandHide.addActionListener(this);
		
		bsoundtest.addActionListener(this);
		bsoundtest.setIcon(new ImageIcon("images/sound.png"));
		
		bautoadjustgd.setIcon(new ImageIcon("images/arrow_inout.png"));
		bautoadjustgd.addActionListener(this);
		bautoadjustgd.setToolTipText(AnzeigeResource.getResourceString("general.autoadjust"));
		
		presall.setLayout(new GridLayout());
		
		presall.add(bakareset);
		presall.add(bscoreinputaka);
		presall.add(bresetall);
		presall.add(bundo);
		presall.add(bsoundtest);
		presall.add(bautoadjustgd);
		presall.add(expandHide);
		
		// The doctor button reuses btimer and therefore the custom timer seconds and warning
		// fields.
		JButton bmedtimer = new JButton("");
		bmedtimer.setIcon(new ImageIcon("images/doctor_icon.png"));
		bmedtimer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					btimer.doClick();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		presall.add(bmedtimer);
		presall.add(bscoreinputao);
		presall.add(baoreset);
		
		panel.add(presall);
		
		// All three winner buttons start disabled here because mitschrift is still null at
		// construction.
		initButtons();
		
		// The winner row exists only when embedded. cbwintypes always gets at least a blank entry
		// at index 0, which the winner handlers read as no win type.
		if (embedded) {
			pbuttons.setLayout(new GridLayout());
			pbuttons.add(jbwinner1);
			pbuttons.add(jbwinner2);
			pbuttons.add(jbwinnertie);
			
			if (AnzeigeMaster.getInstance().hasWinTypes()) {
				fillWinTypes();
				pbuttons.add(cbwintypes);
			} else {
				cbwintypes.addItem("");
			}
			
			panel.add(pbuttons);
		} else {
			cbwintypes.addItem("");
		}

		panel.setBorder(new TitledBorder(null, "Control Panel", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));

		JPanel psetting1 = new JPanel();
		psetting1.setLayout(new GridLayout(6, 1));
		panelsettings.setLayout(new GridLayout(2, 1));

		psetting1.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("system.settings"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));

		JPanel psetting13 = new JPanel();
		
		psetting13.add(lresol);
		
		// Mode n maps to entry n-1; a mode outside 1 to DISPLAY_LABELS.length makes
		// setSelectedIndex throw.
		for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
			cresol.addItem(MainConstants.DISPLAY_LABELS[i]);

		}
		cresol.setSelectedIndex(mode - 1);
		psetting13.add(cresol);

		bresol.addActionListener(this);

		bresol.setBackground(Color.RED);

		psetting13.add(bresol);
		
		psetting1.add(psetting13);

		JPanel presall2 = new JPanel();
		presall2.add(new JLabel(AnzeigeResource.getResourceString("general.change") + " HOME - GUEST"));
		presall2.add(changeside);
		presall2.add(changesidecp);
		presall2.add(changesidemp);
		
		JButton bidentifydisplay = new JButton("");
		bidentifydisplay.setIcon(new ImageIcon("images/info.png"));
		// Opens one always-on-top frame per external device showing its name in large text on that
		// device; the frames are disposed as soon as the FehlerFenster constructor returns, and
		// with no devices only the message appears.
		bidentifydisplay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				ArrayList<String> devices = GrafikDeviceUtils.getExternalDevices();
				ArrayList<JFrame> frames = new ArrayList<JFrame>();
				if (devices.size() > 0) {
					
					for (int i = 0; i < devices.size(); i++) {
						String name = devices.get(i);
						
						JFrame frame = new JFrame();
						frame.setTitle(Version.getCopyright());
						Image img = getToolkit().getImage("images/setlogo.png");
						frame.setIconImage(img);
						frame.setVisible(true);
						frame.setAlwaysOnTop(true);
						JPanel mainpanel = new JPanel(new GridLayout(1, 1));
				
						mainpanel.setOpaque(true);
						mainpanel.setBackground(Color.BLACK);
						mainpanel.setBorder(BorderFactory.createLineBorder(Color.GREEN, 10));
						
						JLabel display = new JLabel(name);
						display.setFont(new Font("Dialog", Font.BOLD, 140));
						display.setHorizontalAlignment(SwingConstants.CENTER);
						display.setForeground(Color.WHITE);
						display.setBackground(Color.BLACK);
						
						mainpanel.add(display);
						
						frame.add(mainpanel);
						
						GrafikDeviceUtils.setExternalDeviceBounds(frame, name);
			
						frames.add(frame);
					}
				
					new FehlerFenster("Identify display is showing");
					
					for (int i = 0; i < frames.size(); i++) {
						JFrame frame = frames.get(i);
						frame.setVisible(false);
						frame.dispose();
					}
				} else {
					new FehlerFenster("Could not find any external graphic devices!");
				}
				
			}
		});
		
		presall2.add(bidentifydisplay);
		
		psetting1.add(presall2);
		
		JPanel pscreenMain = new JPanel();

		pscreenMain.add(new JLabel("External Graphic Device for MAIN POINT PANEL:"));
		
		final JLabel lextgd_mainpanel = new JLabel("");
		lextgd_mainpanel.setText(AnzeigePropertiesHelper.getSetppExtgraphicdeviceMainpointpanel());
		pscreenMain.add(lextgd_mainpanel);
		JButton bextgd_mainpanel = new JButton("select");
		bextgd_mainpanel.setIcon(new ImageIcon("images/amonitor.png"));
		bextgd_mainpanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ArrayList<String> devices = GrafikDeviceUtils.getExternalDevices();
				if (devices.size() > 0) {

					// Cancelling returns null and changes nothing; a choice is shown, saved at
					// once and the main display is moved to it.
					String seldevice = (String) JOptionPane.showInputDialog(null, "Please select the External Graphic Device for MAIN POINT PANEL", "External Graphic Device", JOptionPane.PLAIN_MESSAGE, null, devices.toArray(), null);

					if (seldevice != null) {
						lextgd_mainpanel.setText(seldevice);
						AnzeigePropertiesHelper.setSetppExtgraphicdeviceMainpointpanel(seldevice);
						AnzeigePropertiesHelper.saveAnzeigeProps();

						anzeige.updateDisplayGraphicDevice();
					}
				} else {
					new FehlerFenster("Could not find any external graphic devices!");
				}
			}
		});
		
		pscreenMain.add(bextgd_mainpanel);
		
		JButton bextgd_mainpanel_delete = new JButton("");
		bextgd_mainpanel_delete.setIcon(new ImageIcon("images/cancel.png"));
		// Clears the stored device and the label but does not move the main display.
		bextgd_mainpanel_delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				lextgd_mainpanel.setText("");
				AnzeigePropertiesHelper.setSetppExtgraphicdeviceMainpointpanel("");
				AnzeigePropertiesHelper.saveAnzeigeProps();
			}
		});
		pscreenMain.add(bextgd_mainpanel_delete);
		
		psetting1.add(pscreenMain);
		
		
		JPanel pscreenMain2 = new JPanel();

		pscreenMain2.add(new JLabel("External Graphic Device for RAID Timer"));
		
		final JLabel lextgd_mainpanel2 = new JLabel("");
		lextgd_mainpanel2.setText(AnzeigePropertiesHelper.getSetppExtgraphicdeviceMainpointpanel2());
		pscreenMain2.add(lextgd_mainpanel2);
		JButton bextgd_mainpanel2 = new JButton("select");
		bextgd_mainpanel2.setIcon(new ImageIcon("images/amonitor.png"));
		// Same selection for the raid timer, which is then moved and checked against the new
		// device.
		bextgd_mainpanel2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ArrayList<String> devices = GrafikDeviceUtils.getExternalDevices();
				if (devices.size() > 0) {

					String seldevice = (String) JOptionPane.showInputDialog(null, "Please select the External Graphic Device for RAID Timer", "External Graphic Device", JOptionPane.PLAIN_MESSAGE, null, devices.toArray(), null);

					if (seldevice != null) {
						lextgd_mainpanel2.setText(seldevice);
						AnzeigePropertiesHelper.setSetppExtgraphicdeviceMainpointpanel2(seldevice);
						AnzeigePropertiesHelper.saveAnzeigeProps();

						anzeige2.updateDisplayGraphicDevice2();
						anzeige2.checkDisplayGraphicDevice2();
					}
				} else {
					new FehlerFenster("Could not find any external graphic devices!");
				}
			}
		});
		
		
		pscreenMain2.add(bextgd_mainpanel2);
		
		JButton bextgd_mainpanel_delete2 = new JButton("");
		bextgd_mainpanel_delete2.setIcon(new ImageIcon("images/cancel.png"));
		// Clears the raid timer device and lets the raid timer check its placement again.
		bextgd_mainpanel_delete2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				lextgd_mainpanel2.setText("");
				AnzeigePropertiesHelper.setSetppExtgraphicdeviceMainpointpanel2("");
				AnzeigePropertiesHelper.saveAnzeigeProps();

				anzeige2.checkDisplayGraphicDevice2();
			}
		});
		pscreenMain2.add(bextgd_mainpanel_delete2);
		
		psetting1.add(pscreenMain2);

		JPanel psetting14 = new JPanel();

		psetting14.add(new JLabel(AnzeigeResource.getResourceString("timer.seconds")));
		psetting14.add(tfsectimer);
		psetting14.add(new JLabel(AnzeigeResource.getResourceString("warn.tone")));
		psetting14.add(tfsectimerwarn);
		psetting14.add(btimer);
		
		psetting1.add(psetting14);
		
		// Default custom timer of 120 seconds without a warning time.
		tfsectimer.setText("120");
		tfsectimerwarn.setText("0");
		
		JPanel psetting15 = new JPanel();
		
		// Entry i holds the value i, 0 to 100; the listener stores the index as max number of
		// timeouts and saves it.
		cbtimeouts.addItem(0);
		for (int i = 1; i <= 100; i++) {
			cbtimeouts.addItem(i);
		}
		cbtimeouts.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				AnzeigePropertiesHelper.setPpgenericnumberofto("" + cbtimeouts.getSelectedIndex());
				AnzeigePropertiesHelper.saveAnzeigeProps();
			}
		});
		psetting15.add(new JLabel("Number of max. Time Outs"));
		psetting15.add(cbtimeouts);
		psetting1.add(psetting15);
		// Selecting the stored index fires the listener, which saves the same value again; a
		// non-numeric property is ignored and 0 stays selected.
		try{
			if(!AnzeigePropertiesHelper.getPpgenericnumberofto().equals("")){
				cbtimeouts.setSelectedIndex(Integer.parseInt(AnzeigePropertiesHelper.getPpgenericnumberofto()));
			}
		}
		catch (NumberFormatException e){ }
		
		panelsettings.add(new JScrollPane(psetting1));

		logcomp.setBorder(new TitledBorder(null, "Logs (log/point_panel_generic.log)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(
				"Dialog", Font.BOLD, 10)));

		panelsettings.add(logcomp);

		JPanel psettings111 = new JPanel();
		JPanel psettings112 = new JPanel();
		psettings112.setLayout(new GridLayout(2, 1));

		psettings11.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("general.label") + " HOME  - GUEST", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));

		psettings11.setLayout(new GridLayout(3, 1));

		psettings111.setLayout(new GridLayout(1, 2));

		psettings111.add(new JScrollPane(taaka));
		psettings111.add(new JScrollPane(taao));

		psettings11.add(psettings111);

		bnames.addActionListener(this);
		bnamesclear.addActionListener(this);

		// Stored font size, or 50 for free text and 20 for fixed text when the property is not a
		// number.
		try {
			fontsizeakt = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames());
		} catch (NumberFormatException e) {

			if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
				fontsizeakt = 50;
			} else {
				fontsizeakt = 20;
			}
		}

		// Sizes 10 to 140 in steps of 2; a stored odd size such as 31 matches no entry and the
		// first entry stays selected.
		for (int i = 10; i <= 140; i += 2) {
			fontsize.addItem(i);
		}

		fontsize.setSelectedItem(fontsizeakt);

		JPanel psettings112_1 = new JPanel();

		JPanel psettings112_2 = new JPanel();
		psettings112_2.add(new JLabel(AnzeigeResource.getResourceString("general.subject")));
		psettings112_2.add(tfcategory);

		psettings112.add(psettings112_2);

		for (int i = 0; i < MainConstants.TEXT_OPTIONS.length; i++) {
			cbtextoption.addItem(MainConstants.TEXT_OPTIONS[i]);
		}
		psettings112_1.add(cbtextoption);
		// Index 0 stands for free text (property false), index 1 for fixed text; the listener is
		// attached afterwards so startup writes nothing.
		if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
			cbtextoption.setSelectedIndex(0);
		} else {
			cbtextoption.setSelectedIndex(1);
		}
		cbtextoption.addItemListener(this);

		psettings112_1.add(new JLabel(AnzeigeResource.getResourceString("general.fontsize") + ":"));
		psettings112_1.add(fontsize);
		psettings112_1.add(bnames);
		psettings112_1.add(bnamesclear);

		psettings112.add(psettings112_1);

		psettings11.add(psettings112);

		JPanel psettings11nations = new JPanel();
		initCBNations();

		psettings11nations.setLayout(new GridLayout(3, 1));

		JPanel psettings11nations_1 = new JPanel();
		JPanel psettings11nations_2 = new JPanel();

		psettings11nations_1.add(new JLabel(AnzeigeResource.getResourceString("general.country") + " HOME:"));
		psettings11nations_1.add(cbnation);
		psettings11nations.add(psettings11nations_1);

		psettings11nations_2.add(new JLabel(AnzeigeResource.getResourceString("general.country") + " GUEST:"));
		psettings11nations_2.add(cbnation2);
		psettings11nations.add(psettings11nations_2);

		psettings11nations.add(cbcountrycode);
		
		// Restores the country code option from its property before the listener below is
		// attached.
		if(AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true")){
			cbcountrycode.setSelected(true);
		}
		else{
			cbcountrycode.setSelected(false);
		}
		// Saves the option at once on every click.
		cbcountrycode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				
				if(cbcountrycode.isSelected()){
					AnzeigePropertiesHelper.setPpcountrycodenoflag("true");
				}
				else{
					AnzeigePropertiesHelper.setPpcountrycodenoflag("false");
				}
				
				AnzeigePropertiesHelper.saveAnzeigeProps();
			}
		});

		psettings11.add(psettings11nations);

		panelpointview.setOpaque(true);
		panelpointview.setBackground(MainConstants.BACK_COLOR);

		logcomp.setBorder(new TitledBorder(null, "Logs (log/point_panel_generic.log)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));

		// panelmain receives the control column first and the preview second; the settings panes
		// follow only when shown.
		panelmain.add(panel);
		scpanzeigesmall = new JScrollPane(panelpointview);
		panelmain.add(scpanzeigesmall);
		
		scpsettings1 = new JScrollPane(psettings11);

		
		// Counters are set from the restored max-timeouts choice selected above.
		initInjuryTimeStart();
		
		// When hidden, the settings panes are built but not added, and expandHide adds them later.
		if (!AnzeigePropertiesHelper.getHideoptions().equals("true")) {
			panelmain.add(scpsettings1);
			panelmain.add(panelsettings);
		} else {
			psettings11.setVisible(false);
		}
	}
	
	/**
	 * Creates the round buttons (new round, winner per side, tie, remove last) and the period
	 * combo with 2, 3 and 4.
	 */
	@SuppressWarnings("unchecked")
	private void initButtonsRw() {
		
		jbrnew = new JButton();
		jbrnew.setToolTipText(AnzeigeResource.getResourceString("general.round.new"));
		jbrnew.setIcon(new ImageIcon("images/add.png"));
			
		jbrwinner1 = new JButton();
		jbrwinner1.setToolTipText(AnzeigeResource.getResourceString("winner_text") + " HOME");
		jbrwinner1.setIcon(new ImageIcon("images/flag_red.gif"));
			
		jbrwinner2 = new JButton();
		jbrwinner2.setToolTipText(AnzeigeResource.getResourceString("winner_text") + " GUEST");
			
		jbrwinner2.setIcon(new ImageIcon("images/flag_blue.gif"));
			
		jbrwinnertie = new JButton();
		jbrwinnertie.setToolTipText(AnzeigeResource.getResourceString("general.round.tie"));
		jbrwinnertie.setIcon(new ImageIcon("images/art7.gif"));
		
		jbremove = new JButton();
		jbremove.setToolTipText(AnzeigeResource.getResourceString("general.round.remove"));
		jbremove.setIcon(new ImageIcon("images/delete.png"));
		
		
		cbnorounds.addItem(2);
		cbnorounds.addItem(3);
		cbnorounds.addItem(4);
		// Selected before the listener is attached, so startup neither saves nor sends 133; the
		// property must hold an integer.
		cbnorounds.setSelectedItem(Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()));
		// Every later change saves the period count and sends 133.
		cbnorounds.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				AnzeigePropertiesHelper.setPpnumberofrounds(cbnorounds.getSelectedItem().toString());
				AnzeigePropertiesHelper.saveAnzeigeProps();
				acontrol.notifyListeners(133, "");
			}
		});
			
		jbrnew.addActionListener(this);
		jbrwinner1.addActionListener(this);
		jbrwinner2.addActionListener(this);
		jbrwinnertie.addActionListener(this);			
		jbrwinner1.setForeground(MainConstants.AKA_COLOR);
		jbrwinner2.setForeground(MainConstants.AO_COLOR);
		
		jbremove.addActionListener(this);

	}

	/**
	 * Builds the match winner buttons; they are enabled only when a record sheet and all six
	 * positions are known, the same rule updateWriteModePosition applies.
	 */
	@SuppressWarnings("unchecked")
	private void initButtons() {
	
		jbwinner1 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text") + " HOME");
		jbwinner2 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text") + " GUEST");
		jbwinnertie = new ResizeButtonFont("");
		
		jbwinner1.setIcon(new ImageIcon("images/flag_red.gif"));
		jbwinner2.setIcon(new ImageIcon("images/flag_blue.gif"));
		jbwinnertie.setIcon(new ImageIcon("images/art7.gif"));
		
		jbwinner1.addActionListener(this);
		jbwinner2.addActionListener(this);
		jbwinnertie.addActionListener(this);			
		
		jbwinner1.setForeground(MainConstants.AKA_COLOR);
		jbwinner2.setForeground(MainConstants.AO_COLOR);

		if(mitschrift == null || akax==0 || akay==0 || aox==0|| aoy==0|| xrel==0|| yrel==0){
			jbwinner1.setEnabled(false);
			jbwinner2.setEnabled(false);
			jbwinnertie.setEnabled(false);
		}
		else {
			jbwinner1.setEnabled(true);
			jbwinner2.setEnabled(true);
			jbwinnertie.setEnabled(true);
		}

	}

	/**
	 * Three parallel combos with a blank first entry: cbnation and cbnation2 show NATIONS,
	 * cbnationhelper holds NATIONSKURZ in the same order, so index i in any of them stands for
	 * array index i-1. Only the two visible combos get the item listener.
	 */
	private void initCBNations() {
		cbnation.addItem("");
		cbnation2.addItem("");
		cbnationhelper.addItem("");
		for (int i = 0; i < MainConstants.NATIONS.length; i++) {
			cbnation.addItem(MainConstants.NATIONS[i]);
			cbnation2.addItem(MainConstants.NATIONS[i]);
			cbnationhelper.addItem(MainConstants.NATIONSKURZ[i]);
		}
		cbnation.addItemListener(this);
		cbnation2.addItemListener(this);
	}

	/**
	 * Adds this frame to list 0 of the controller's listeners.
	 */
	public void registerPanel() {
		acontrol.getListeners(0).add(this);

	}

	public int getSeconds() {
		return seconds;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getFontsizeakt() {
		return fontsizeakt;
	}

	/**
	 * Applies the size to the main display only, syncs the combo and saves the property.
	 */
	public void setFontsizeakt(int fontsizeakt) {
		this.fontsizeakt = fontsizeakt;
		anzeige.setNameFontSize(fontsizeakt);
		fontsize.setSelectedItem(fontsizeakt);

		AnzeigePropertiesHelper.setFontsizenames(fontsizeakt + "");
		AnzeigePropertiesHelper.saveAnzeigeProps();
	}

	/**
	 * Looks a short code up through cbnationhelper: resetting it to 0 first means an unknown code,
	 * which JComboBox.setSelectedItem ignores, leaves index 0 and clears HOME. Example: the code
	 * at NATIONSKURZ[4] selects helper index 5, so cbnation shows NATIONS[4]. Changing cbnation
	 * fires itemStateChanged, which updates both displays.
	 */
	public void setNationAka(String natkurz) {
		cbnationhelper.setSelectedIndex(0);
		cbnationhelper.setSelectedItem(natkurz);
		if (cbnationhelper.getSelectedIndex() > 0) {
			cbnation.setSelectedIndex(cbnationhelper.getSelectedIndex());
		} else {
			cbnation.setSelectedIndex(0);
		}
	}

	/**
	 * Same lookup for GUEST, setting cbnation2.
	 */
	public void setNationAo(String natkurz) {
		cbnationhelper.setSelectedIndex(0);
		cbnationhelper.setSelectedItem(natkurz);
		if (cbnationhelper.getSelectedIndex() > 0) {
			cbnation2.setSelectedIndex(cbnationhelper.getSelectedIndex());
		} else {
			cbnation2.setSelectedIndex(0);
		}
	}

	/**
	 * Single handler for every widget and menu item: menu items are matched on their action
	 * command text, widgets on the source object. Branches are plain ifs, so each event is tested
	 * against all of them; a new widget needs both its own branch and addActionListener(this).
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		String cmd = evt.getActionCommand();

		// Menu entries are compared with the localized resource text, so menu labels and these
		// strings must come from the same keys.
		if (cmd.equals(AnzeigeResource.getResourceString("main.menu.help.about") + " SET Point Panel Kabaddi")) {
			new Version();
		}
		if (cmd.equals(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"))) {
			anzeige.setExtendedState(JFrame.MAXIMIZED_BOTH);
		}
		// setUndecorated only works on a frame that is not displayable, hence dispose before the
		// change and setVisible after it.
		if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"))) {
			anzeige.setVisible(false);
			anzeige.dispose();
			anzeige.setUndecorated(true);
			anzeige.setVisible(true);
		}
		if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"))) {
			anzeige.setVisible(false);
			anzeige.dispose();
			anzeige.setUndecorated(false);
			anzeige.setVisible(true);
		}
		
		if (cmd.equals(AnzeigeResource.getResourceString("license.manager.title"))) {
			
			// After the license wizard closes, license content is reloaded, names are reapplied
			// through bnames and both window titles refreshed.
			LicenseHelper.openWizard();
			AnzeigeMaster.getInstance().initLicenseContent();
			
			bnames.doClick();
			setWindowTitle();
			anzeige.setWindowTitle();
			
		}

		if (cmd.equals(AnzeigeResource.getResourceString("main.menu.blackmode"))) {

			if (OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION) {

				// Slot 1 of ppoints is bakaremove (AKA_COLOR) in the default order and baoremove
				// (AO_COLOR) after a swap. An AO foreground therefore means the sides are swapped,
				// and they are switched back before the panels are rebuilt.
				if (ppoints.getComponent(1).getForeground() == MainConstants.AO_COLOR) {
					changeside.doClick();
				}

				// Only once the sides are back in default order are the background saved and the
				// displays rebuilt.
				AnzeigePropertiesHelper.setBackground("black");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				
				// Entries for the current mode are dropped from the controller before mode changes
				// and a new main display is built.
				acontrol.getAllLists().remove(Integer.valueOf(mode));
				acontrol.getAllListsImp().remove(Integer.valueOf(mode));

				// Mode follows the resolution combo: entry 0 means mode 1.
				mode = cresol.getSelectedIndex() + 1;

				anzeige.setVisible(false);
				anzeige.dispose();
				anzeige = new Anzeige(acontrol, mode, "SET Point Panel - Main Panel", false);
				
				// The preview is rebuilt into the emptied panelpointview; the new displays start
				// blank and the codes below refill them.
				panelpointview.removeAll();
				
				anzeigesmall.setVisible(false);
				anzeigesmall.dispose();
				anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel Kabaddi - Control Panel", true, panelpointview);
				
				panelpointview.repaint();

				// An empty field keeps the previous seconds; unparseable text falls back to 1200.
				if (!tfsec.getText().trim().equals("")) {
					try {
						seconds = Integer.parseInt(tfsec.getText().trim());
					} catch (Exception e) {
						seconds = 20 * 60;
					}
				}
				// The clock gets the seconds first, then 90, which update uses to reapply names
				// and font size, then 44 and 41.
				acontrol.notifyListeners(2, "" + seconds);
				acontrol.notifyListeners(90, "");
				acontrol.notifyListeners(44, "");
				acontrol.notifyListeners(41, "");

				// Moving cbnation to a neighbour and back fires itemStateChanged, which draws the
				// flags on the new displays. When the index is the last one, +1 throws and the
				// previous index is used instead; only the HOME combo moves, but itemStateChanged
				// reapplies both sides.
				int lastflagindex = cbnation.getSelectedIndex();
				try {
					cbnation.setSelectedIndex(lastflagindex + 1);
					cbnation.setSelectedIndex(lastflagindex);
				} catch (Exception e) {
					try {
						cbnation.setSelectedIndex(lastflagindex - 1);
						cbnation.setSelectedIndex(lastflagindex);
					} catch (Exception e2) {

					}
				}

			}
		}
		if (cmd.equals(AnzeigeResource.getResourceString("main.menu.whitemode"))) {

			// Only acts when the simple design property is true; the question is asked only then
			// because && stops at the first false part.
			if(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION){

				// The remaining steps match the black background branch, with white stored
				// instead.
				if (ppoints.getComponent(1).getForeground() == MainConstants.AO_COLOR) {
					changeside.doClick();
				}

				AnzeigePropertiesHelper.setBackground("white");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				
				acontrol.getAllLists().remove(Integer.valueOf(mode));
				acontrol.getAllListsImp().remove(Integer.valueOf(mode));

				mode = cresol.getSelectedIndex() + 1;

				anzeige.setVisible(false);
				anzeige.dispose();
				anzeige = new Anzeige(acontrol, mode, "SET Point Panel - Main Panel", false);
				
				panelpointview.removeAll();
				
				anzeigesmall.setVisible(false);
				anzeigesmall.dispose();
				anzeigesmall = new Anzeige(acontrol, 0, "SET Point Panel Kabaddi - Control Panel", true, panelpointview);

				panelpointview.repaint();

				if (!tfsec.getText().trim().equals("")) {
					try {
						seconds = Integer.parseInt(tfsec.getText().trim());
					} catch (Exception e) {
						seconds = 20 * 60;
					}
				}
				acontrol.notifyListeners(2, "" + seconds);
				acontrol.notifyListeners(90, "");
				acontrol.notifyListeners(44, "");
				acontrol.notifyListeners(41, "");

				int lastflagindex = cbnation.getSelectedIndex();
				try {
					cbnation.setSelectedIndex(lastflagindex + 1);
					cbnation.setSelectedIndex(lastflagindex);
				} catch (Exception e) {
					try {
						cbnation.setSelectedIndex(lastflagindex - 1);
						cbnation.setSelectedIndex(lastflagindex);
					} catch (Exception e2) {

					}
				}

			}
		}

		// Unlike the background change, the preview is kept and only the main display is rebuilt
		// for the new mode.
		if (source.equals(bresol) && OptionWindow.optionShow(AnzeigeResource.getResourceString("resolution.change.question"), this) == JOptionPane.YES_OPTION) {

			acontrol.getAllLists().remove(Integer.valueOf(mode));
			acontrol.getAllListsImp().remove(Integer.valueOf(mode));

			mode = cresol.getSelectedIndex() + 1;

			anzeige.setVisible(false);
			anzeige.dispose();
			anzeige = new Anzeige(acontrol, mode, "SET Point Panel - Main Panel", false);

			if (!tfsec.getText().trim().equals("")) {
				try {
					seconds = Integer.parseInt(tfsec.getText().trim());
				} catch (Exception e) {
					seconds = 20 * 60;
				}
			}
			acontrol.notifyListeners(2, "" + seconds);
			acontrol.notifyListeners(90, "");
			acontrol.notifyListeners(44, "");
			acontrol.notifyListeners(41, "");

			int lastflagindex = cbnation.getSelectedIndex();
			try {
				cbnation.setSelectedIndex(lastflagindex + 1);
				cbnation.setSelectedIndex(lastflagindex);
			} catch (Exception e) {
				try {
					cbnation.setSelectedIndex(lastflagindex - 1);
					cbnation.setSelectedIndex(lastflagindex);
				} catch (Exception e2) {

				}
			}
		}

		// Code 90 makes update copy names and font size to both displays; 92 makes it clear the
		// edit fields.
		if (source.equals(bnames)) {
			acontrol.notifyListeners(90, "");
			acontrol.notifyListeners(91, "");
		}
		if (source.equals(bnamesclear)) {
			acontrol.notifyListeners(92, "");
			acontrol.notifyListeners(93, "");
		}

		// Active raid modes are switched off first, then 44, 2 with the seconds, and 41; the score
		// sheets become new zero arrays and the main display's score text is cleared.
		if (source.equals(bresetall) && OptionWindow.optionShow(AnzeigeResource.getResourceString("reset.change.question"), this) == JOptionPane.YES_OPTION) {

			if (!tfsec.getText().trim().equals("")) {
				try {
					seconds = Integer.parseInt(tfsec.getText().trim());
				} catch (Exception e) {
					seconds = 20 * 60;
				}
			}

			if(AnzeigeMaster.getInstance().isIs5raid()){
				acontrol.notifyListeners(216, "");
			}
			if(AnzeigeMaster.getInstance().isGoldenScore()){
				acontrol.notifyListeners(213, "");
			}
			
			acontrol.notifyListeners(44, "");
			acontrol.notifyListeners(2, "" + seconds);
			acontrol.notifyListeners(41, "");

			resetScores();
			getAnzeigeMain().updatePointScoreAka("");
			getAnzeigeMain().updatePointScoreAo("");
		}

		// Undo only after a confirmation dialog.
		if (source.equals(bundo) && OptionWindow.optionShow(AnzeigeResource.getResourceString("undo.change.question"), this) == JOptionPane.YES_OPTION) {
			acontrol.notifyListeners(94, "");
		}

		// update mirrors the rows on 97 only when simple design is not false, and always on 126.
		if (source.equals(changeside)) {
			acontrol.notifyListeners(97, "");
		}

		if (source.equals(changesidemp)) {
			acontrol.notifyListeners(98, "");
		}
		if (source.equals(changesidecp)) {
			acontrol.notifyListeners(126, "");
		}
		// bstart and bstop only send codes; update swaps the visible button when it handles 0 and
		// 1.
		if (source.equals(bstart)) {
			acontrol.notifyListeners(0, "");
		}
		if (source.equals(bstop)) {
			acontrol.notifyListeners(1, "");
		}
		
		// Opens a 300 second break clock centred on the main display in its own thread: a 1920 px
		// wide display at x 0 with a 400 px clock puts it at x 760. Any exception is swallowed.
		if (source.equals(bbreak)) {
			try {
				SimpleClockComponent clock = new SimpleClockComponent(7, acontrol, true, null);

				clock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - clock.getWidth() / 2), anzeige.getLocation().y
						+ (anzeige.getHeight() / 2 - clock.getHeight() / 2));
				
				
				clock.setTime(300);
				clock.setWarn(0);

				clock.setHeader("BREAK");
				clock.reset();

				new SimpleClockPanel(clock, null, "", null, 0);
				new Thread(clock, "BreakClock").start();
			} catch (Exception e) {
			}

		}
		
		// Custom timer from tfsectimer seconds and tfsectimerwarn; non-numeric text throws inside
		// the try and no clock opens.
		if (source.equals(btimer) && !tfsectimer.getText().trim().equals("")) {
			try {
				SimpleClockComponent clock = new SimpleClockComponent(7, acontrol, true, null);

				clock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - clock.getWidth() / 2), anzeige.getLocation().y
						+ (anzeige.getHeight() / 2 - clock.getHeight() / 2));
				clock.setTime(Integer.parseInt(tfsectimer.getText()));
				clock.setWarn(Integer.parseInt(tfsectimerwarn.getText()));

				clock.setHeader("");
				clock.reset();

				new SimpleClockPanel(clock, null, "", null, 0);
				new Thread(clock, "TimerClock").start();
			} catch (Exception e) {
			}

		}

		// Fixed 30 second clock headed TIME OUT; it still runs only when tfsectimer is not empty.
		if (source.equals(btimeout) && !tfsectimer.getText().trim().equals("")) {
			try {
				SimpleClockComponent clock = new SimpleClockComponent(7, acontrol, true, null);

				clock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - clock.getWidth() / 2), anzeige.getLocation().y
						+ (anzeige.getHeight() / 2 - clock.getHeight() / 2));
				clock.setTime(30);
				clock.setWarn(0);

				clock.setHeader("TIME OUT");
				clock.reset();

				new SimpleClockPanel(clock, null, "", null, 0);
				new Thread(clock, "TimerClock").start();
			} catch (Exception e) {
			}

		}

		// BigDecimal accepts decimal entries: "90.5" is stored in the properties as typed, while
		// the clock, seconds and the field become 90 through intValue. Unparseable text resets to
		// 1200. An empty field skips the block, so event 2 carries 0.
		if (source.equals(breset) && OptionWindow.optionShow(AnzeigeResource.getResourceString("clock.change.question"), this) == JOptionPane.YES_OPTION) {
			BigDecimal deci = new BigDecimal("0.0");

			if (!tfsec.getText().trim().equals("")) {
				try {
					deci = new BigDecimal(tfsec.getText().trim());
					seconds = deci.intValue();
					AnzeigePropertiesHelper.setMatchtime(tfsec.getText().trim());
					AnzeigePropertiesHelper.saveAnzeigeProps();
					tfsec.setText("" + seconds);
				} catch (Exception e) {
					seconds = 20 * 60;
					deci = new BigDecimal("" + seconds);
					AnzeigePropertiesHelper.setMatchtime("" + deci);
					AnzeigePropertiesHelper.saveAnzeigeProps();
					tfsec.setText("" + seconds);
				}
			}

			acontrol.notifyListeners(2, "" + deci.intValue());
		}

		if (source.equals(bakaadd)) {
			
			// showOptionDialog returns CLOSED_OPTION when closed without a choice. The
			// message is "<points> <score option>". getScoreOptionsHtml is only for display and
			// must keep the same order as getScoreOptions.
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			// An index of 0 or more is a real choice and picks the plain option at the same
			// position: choosing the second button sends "1 " + getScoreOptions()[1], then 41.
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(136, "1 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}
		// Same dialog as +1; the message starts with 2.
		if (source.equals(bakaadd2)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(136, "2 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
		}
		// Same dialog; the message starts with 3.
		if (source.equals(bakaadd3)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(136, "3 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}
		// Same dialog; the message starts with 4.
		if (source.equals(bakaadd4)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(136, "4 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
		}
		// Same dialog; the message starts with 5.
		if (source.equals(bakaadd5)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(136, "5 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
		}
		// Same dialog; the message starts with 6.
		if (source.equals(bakaadd6)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(136, "6 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
		}
		// Same dialog; the message starts with 7.
		if (source.equals(bakaadd7)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(136, "7 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}

		// Lists HOME scores as key;points;type;round in descending key order in a single-choice
		// list; with no scores no dialog opens, and closing without a selection sends nothing. The
		// chosen line is sent whole with code 137, then 41.
		if (source.equals(bakaremove)) {
			
			if(getAnzeigeSmall().getAkacomp().getScores().size() > 0){
			
				Vector<String> scorevec = new Vector<String>();
				
				for (String key : getAnzeigeSmall().getAkacomp().getScores().descendingKeySet()) {

					scorevec.add(key + ";" + getAnzeigeSmall().getAkacomp().getScores().get(key).getPoints() + ";" + getAnzeigeSmall().getAkacomp().getScores().get(key).getType() + ";" + getAnzeigeSmall().getAkacomp().getScores().get(key).getRound());
					
				}
				
				JList<String> jlist = new JList<String>(scorevec);
				jlist.setCellRenderer(new ScoresJListCellRenderer());
				jlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				
				JPanel plist = new JPanel();
				plist.setLayout(new BorderLayout());
				plist.add(new JScrollPane(jlist), BorderLayout.CENTER);
				JOptionPane.showMessageDialog(null,
				   new JScrollPane(plist), "Please select the Score to remove", JOptionPane.PLAIN_MESSAGE);
				
				if(jlist.getSelectedValuesList().size() > 0){
					acontrol.notifyListeners(137, jlist.getSelectedValue());
					acontrol.notifyListeners(41, "");
				}
			}
		}

		// Code 5 for HOME, followed by 41 as after every score change.
		if (source.equals(bakareset)) {
			acontrol.notifyListeners(5, "");
			acontrol.notifyListeners(41, "");
		}

		// GUEST additions use the same dialog and message format with code 138.
		if (source.equals(baoadd)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(138, "1 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}
		if (source.equals(baoadd2)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(138, "2 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
		}
		if (source.equals(baoadd3)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(138, "3 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}
		if (source.equals(baoadd4)) {

			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(138, "4 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}
		if (source.equals(baoadd5)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(138, "5 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}
		if (source.equals(baoadd6)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(138, "6 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}
		if (source.equals(baoadd7)) {
			
			int so = JOptionPane.showOptionDialog(null,
					"Score Option", 
					"What is the kind of score?",
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null, 
					MainConstants.getScoreOptionsHtml(), 
					MainConstants.getScoreOptionsHtml()[0]);
			
			if(so > JOptionPane.CLOSED_OPTION){
				acontrol.notifyListeners(138, "7 " + MainConstants.getScoreOptions()[so]);
				acontrol.notifyListeners(41, "");
			}
			
		}

		// Same removal list for GUEST, sent with code 139.
		if (source.equals(baoremove)) {
			
			if(getAnzeigeSmall().getAocomp().getScores().size() > 0){
				
				Vector<String> scorevec = new Vector<String>();
				
				for (String key : getAnzeigeSmall().getAocomp().getScores().descendingKeySet()) {
	
					scorevec.add(key + ";" + getAnzeigeSmall().getAocomp().getScores().get(key).getPoints() + ";" + getAnzeigeSmall().getAocomp().getScores().get(key).getType() + ";" + getAnzeigeSmall().getAocomp().getScores().get(key).getRound());
					
				}
				
				JList<String> jlist = new JList<String>(scorevec);
				jlist.setCellRenderer(new ScoresJListCellRenderer());
				jlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				
				JPanel plist = new JPanel();
				plist.setLayout(new BorderLayout());
				plist.add(new JScrollPane(jlist), BorderLayout.CENTER);
				JOptionPane.showMessageDialog(null,
				   new JScrollPane(plist), "Please select the Score to remove", JOptionPane.PLAIN_MESSAGE);
				
				if(jlist.getSelectedValuesList().size() > 0){
					acontrol.notifyListeners(139, jlist.getSelectedValue());
					acontrol.notifyListeners(41, "");
				}
			}
		}

		// Code 8 for GUEST, followed by 41.
		if (source.equals(baoreset)) {
			acontrol.notifyListeners(8, "");
			acontrol.notifyListeners(41, "");
		}

		
		// Each language item shows the restart notice, then stores its command text as language in
		// AnzeigeMaster and the properties.
		if (cmd.equals("deutsch")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
			
		}
		
		if (cmd.equals("czech")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
			
		}
		
		if (cmd.equals("english")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
			
		}
		
		if (cmd.equals("francais")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("turkce")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("magyar")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		
		if (cmd.equals("italiano")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("russian")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("nederlandse")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		// Names with other scripts are matched as written in Unicode escapes, so the command text
		// must equal the menu item text exactly.
		if (cmd.equals("\u4e2d\u6587")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("espanol")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("dansk")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("portugu\u00eas")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("c\u0440\u043f\u0441\u043a\u0438")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("\u0641\u0627\u0631\u0633\u06cc")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("\u0639\u0631\u0628\u0649")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		if (cmd.equals("rom\u00e2n\u0103")) {
			new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
			AnzeigeMaster.getInstance().setLanguage(cmd);
			AnzeigePropertiesHelper.setLanguage(cmd);
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		// Only acts with a record sheet set. With more than one round recorded the dialog answer
		// picks what goes to setPoints: 2 total points, 1 rounds won, 0 current points; any other
		// answer records no points. With one round or none, the current points go in directly.
		if(source.equals(jbwinner1) && mitschrift!=null){
			String matchinfotext = "";

			if(anzeige.getMatchroundcomp().getRoundwinner().size() > 1){

				int option = WinnerPointQuestionDialog.showWinnerPointQuestionDialog();
				
				if(option == 2){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getMatchroundcomp().getTotalPointsAka(), anzeige.getMatchroundcomp().getTotalPointsAo());
				}
				
				if(option == 1){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getMatchroundcomp().getRoundsWonAka(), anzeige.getMatchroundcomp().getRoundsWonAo());
				}
				
				if(option == 0){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
				}
			}
			else {
				mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
			}
			
			mitschrift.setWinner(akax, akay, xrel, yrel);
			// matchinfotext has the form winner/points/type/; HOME winning 12:9 with no win type
			// gives "1/12:9/POINTS/".
			matchinfotext = "1";
			matchinfotext += "/" + anzeige.getAkaPoints() + ":" + anzeige.getAoPoints();
			
			
			// With win types configured and none chosen, the operator is asked to pick one in
			// cbwintypes first.
			if(AnzeigeMaster.getInstance().hasWinTypes() && cbwintypes.getSelectedIndex() == 0){
				OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text") + " HOME. Please select the type of Win", null, cbwintypes);
			}
			
			if(cbwintypes.getSelectedIndex() > 0) {
				matchinfotext += "/" + cbwintypes.getSelectedItem() + "/";
			}
			else {
				matchinfotext += "/POINTS/";
			}
			
			if(cbwintypes.getSelectedIndex() > 0) {
				// Index 0 is the blank entry, so entry i maps to win type i-1; the combo is
				// cleared for the next match and the id remembered, or -1 when none was picked.
				int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex()-1);
				mitschrift.setWintype(akax, akay, aox, aoy, 0, id);
				cbwintypes.setSelectedIndex(0);
				
				AnzeigeMaster.getInstance().setLastwintypeselected(id);
			}
			else {
				AnzeigeMaster.getInstance().setLastwintypeselected(-1);
			}
			
			acontrol.notifyListeners(134, "");
			acontrol.notifyListeners(187, matchinfotext);
			
			// Saves an image of the preview named after the match id.
			ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_kabaddi", anzeigesmall.getMatchid() + ".jpg");
		}
		// Same flow as HOME with winner 2, setWinner at the GUEST position, win type side 1 and
		// code 135.
		if(source.equals(jbwinner2) && mitschrift!=null){
			String matchinfotext = "";
			if(anzeige.getMatchroundcomp().getRoundwinner().size() > 1){
				
				int option = WinnerPointQuestionDialog.showWinnerPointQuestionDialog();
				
				if(option == 2){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getMatchroundcomp().getTotalPointsAka(), anzeige.getMatchroundcomp().getTotalPointsAo());
				}
				
				if(option == 1){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getMatchroundcomp().getRoundsWonAka(), anzeige.getMatchroundcomp().getRoundsWonAo());
				}
				
				if(option == 0){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
				}
			}
			else {
				mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
			}
			mitschrift.setWinner(aox, aoy, xrel, yrel);
			matchinfotext = "2";
			matchinfotext += "/" + anzeige.getAkaPoints() + ":" + anzeige.getAoPoints();
			
			if(AnzeigeMaster.getInstance().hasWinTypes() && cbwintypes.getSelectedIndex() == 0){
				OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text") + " GUEST. Please select the type of Win", null, cbwintypes);
			}
			
			if(cbwintypes.getSelectedIndex() > 0) {
				matchinfotext += "/" + cbwintypes.getSelectedItem() + "/";
			}
			else {
				matchinfotext += "/POINTS/";
			}			
			
			if(cbwintypes.getSelectedIndex() > 0) {
				int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex()-1);
				mitschrift.setWintype(akax, akay, aox, aoy, 1, id);
				cbwintypes.setSelectedIndex(0);
				
				AnzeigeMaster.getInstance().setLastwintypeselected(id);
			}
			else {
				AnzeigeMaster.getInstance().setLastwintypeselected(-1);
			}
			
			acontrol.notifyListeners(135, "");
			acontrol.notifyListeners(187, matchinfotext);
			
			ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_kabaddi", anzeigesmall.getMatchid() + ".jpg");
		}
		// Same flow without setWinner; the text starts with 0, falls back to TIE, and uses win
		// type side 2 and code 237.
		if(source.equals(jbwinnertie) && mitschrift!=null){
			String matchinfotext = "";
			if(anzeige.getMatchroundcomp().getRoundwinner().size() > 1){
				
				int option = WinnerPointQuestionDialog.showWinnerPointQuestionDialog();
				
				if(option == 2){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getMatchroundcomp().getTotalPointsAka(), anzeige.getMatchroundcomp().getTotalPointsAo());
				}
				
				if(option == 1){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getMatchroundcomp().getRoundsWonAka(), anzeige.getMatchroundcomp().getRoundsWonAo());
				}
				
				if(option == 0){
					mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
				}
			}
			else {
				mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPoints(), anzeige.getAoPoints());
			}
			matchinfotext = "0";
			matchinfotext += "/" + anzeige.getAkaPoints() + ":" + anzeige.getAoPoints();
			
			if(AnzeigeMaster.getInstance().hasWinTypes() && cbwintypes.getSelectedIndex() == 0){
				OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("general.round.tie") + ". Please select the type of Win", null, cbwintypes);
			}
			
			if(cbwintypes.getSelectedIndex() > 0) {
				matchinfotext += "/" + cbwintypes.getSelectedItem() + "/";
			}
			else {
				matchinfotext += "/TIE/";
			}			
			
			if(cbwintypes.getSelectedIndex() > 0) {
				int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex()-1);
				mitschrift.setWintype(akax, akay, aox, aoy, 2, id);
				cbwintypes.setSelectedIndex(0);
				
				AnzeigeMaster.getInstance().setLastwintypeselected(id);
			}
			else {
				AnzeigeMaster.getInstance().setLastwintypeselected(-1);
			}
			
			acontrol.notifyListeners(237, "");
			acontrol.notifyListeners(187, matchinfotext);
			
			ImageUtils.saveComponentAsImageFull(panelpointview, "log/pp_kabaddi", anzeigesmall.getMatchid() + ".jpg");

		}
		// Records a tied round with the main display's current points on both displays only while
		// fewer rounds are recorded than configured: with 3 periods, 2 recorded allow it and 3
		// block it.
		if(source.equals(jbrwinnertie) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > anzeigesmall.getMatchroundcomp().getRoundwinner().size()){
			
			anzeige.getMatchroundcomp().addRound(0, anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeige.getMatchroundcomp().updateRounds();
			
			anzeigesmall.getMatchroundcomp().addRound(0, anzeige.getAkaPoints(), anzeige.getAoPoints());
			anzeigesmall.getMatchroundcomp().updateRounds();
			
			acontrol.notifyListeners(130, "Add round tie");
		}
		// Removes the last round on both displays without any count check.
		if(source.equals(jbremove)){
			anzeige.getMatchroundcomp().removeLastRound();
			anzeige.getMatchroundcomp().updateRounds();
			
			anzeigesmall.getMatchroundcomp().removeLastRound();
			anzeigesmall.getMatchroundcomp().updateRounds();
			
			acontrol.notifyListeners(131, "Remove last round");
		}
		// Needs room for one more round after the current one: with 3 periods, 1 recorded passes
		// (3 > 2) and 2 recorded do not (3 > 3). It records the current round as a tie, sends 140
		// with a number computed after that, and starts a break clock when auto start is on.
		if(source.equals(jbrnew) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > anzeigesmall.getMatchroundcomp().getRoundwinner().size()+1){
			
			jbrwinnertie.doClick();
			
			acontrol.notifyListeners(140, "" + (anzeigesmall.getMatchroundcomp().getRoundwinner().size() + 1));
			if(AnzeigePropertiesHelper.getPpautostartnextround().contains("true")){
				bbreak.doClick();
			}
		}

		// Hiding rebuilds panelmain with two columns and shrinks the frame; expanding re-adds both
		// settings panes in a 2 by 2 grid and grows it back. The state is saved each time, and
		// psettings11's visibility is what the space key handler checks.
		if (source.equals(expandHide)) {
			
			if (psettings11.isVisible()) {
				expandHide.setIcon(new ImageIcon("images/application_side_expand.png"));
				
				panelmain.removeAll();
				panelmain.setLayout(new GridLayout(1, 2));
				panelmain.add(panel);
				panelmain.add(scpanzeigesmall);
				
				psettings11.setVisible(false);
				hideControlPanel();
				
				panelmain.validate();
				
				AnzeigePropertiesHelper.setHideoptions("true");
				AnzeigePropertiesHelper.saveAnzeigeProps();
			} else {
				expandHide.setIcon(new ImageIcon("images/application_side_contract.png"));
				
				panelmain.removeAll();
				panelmain.setLayout(new GridLayout(2, 2));
				panelmain.add(panel);
				panelmain.add(scpanzeigesmall);
				panelmain.add(scpsettings1);
				panelmain.add(panelsettings);
				
				psettings11.setVisible(true);
				expandControlPanel();
				
				panelmain.validate();
				
				AnzeigePropertiesHelper.setHideoptions("false");
				AnzeigePropertiesHelper.saveAnzeigeProps();
				
			}
			
		}
		if (source.equals(bsoundtest)) {
			
			acontrol.notifyListeners(42, "");
			
		}
		// Re-places both the main display and the raid timer on their devices, from the button or
		// the menu item with the same text.
		if (source.equals(bautoadjustgd) || cmd.equals(AnzeigeResource.getResourceString("general.autoadjust"))) {

			getAnzeigeMain().updateDisplayGraphicDevice();
			
			anzeige2.updateDisplayGraphicDevice2();
			
		}
		
		if (cmd.equals("logo")) {
			
			new SettingsLogo(acontrol);
			
		}
		
		// The table is created once; later clicks refresh the name, the point array and the totals
		// and show it again. Newlines in the name become semicolons.
		if (source.equals(bscoreinputaka)) {
			if(punktetableaka == null){
				punktetableaka = new PunkteTable(getAnzeigeSmall().getAkanr(), 1, getAnzeigeSmall().getAkastr().replaceAll("\n", ";"), pointsScoreAka, acontrol, this, MainConstants.AKA_COLOR);
			}
			else {
				punktetableaka.setName(getAnzeigeSmall().getAkastr().replaceAll("\n", ";"));
				punktetableaka.setPoints(pointsScoreAka);
				punktetableaka.updateTable();
				punktetableaka.countAllRows();
				punktetableaka.setVisible(true);
			}
		}
		if (source.equals(bscoreinputao)) {
			
			if(punktetableao == null){
				punktetableao = new PunkteTable(getAnzeigeSmall().getAonr(), 2, getAnzeigeSmall().getAostr().replaceAll("\n", ";"), pointsScoreAo, acontrol, this, MainConstants.AO_COLOR);
			}
			else {
				punktetableao.setName(getAnzeigeSmall().getAostr().replaceAll("\n", ";"));
				punktetableao.setPoints(pointsScoreAo);
				punktetableao.updateTable();
				punktetableao.countAllRows();
				punktetableao.setVisible(true);
			}
			
		}
		// Opens a protest clock over the top half of the main display unless one is visible; when
		// the GUEST one is open both go to normal size, otherwise this one fills the screen.
		// Exceptions are swallowed.
		if(source.equals(bprotestaka)) {
			
			try{
				
				if(pcpaka == null || !pcpaka.isVisible()){
					ProtestComponent protestclock = new ProtestComponent(acontrol, true, 1, anzeige.getWidth(), anzeige.getHeight()/2);
					
					protestclock.setLocation(anzeige.getLocation().x, anzeige.getLocation().y);
					
					pcpaka = new ProtestClockPanel(protestclock, 1);
					
					new Thread(protestclock, "protestClockaka").start();
					
					if(pcpao != null && pcpao.isVisible()){
						pcpaka.setNormalSize();
						pcpao.setNormalSize();
					}
					else {
						pcpaka.setFullScreen();
					}
				}
				
			}
			catch (Exception e){
			}
			
		}
        // Same for GUEST, placed over the lower half of the main display.
        if(source.equals(bprotestao)) {
        	
        	try{
				
				if(pcpao == null || !pcpao.isVisible()){
					ProtestComponent protestclock = new ProtestComponent(acontrol, true, 2, anzeige.getWidth(), anzeige.getHeight()/2);
					
					protestclock.setLocation(anzeige.getLocation().x, anzeige.getLocation().y + anzeige.getHeight()/2);
					
					pcpao = new ProtestClockPanel(protestclock, 2);
					
					new Thread(protestclock, "protestClockao").start();
					
					if(pcpaka != null && pcpaka.isVisible()){
						pcpaka.setNormalSize();
						pcpao.setNormalSize();
					}
					else {
						pcpao.setFullScreen();
					}
				}
			
			}
			catch (Exception e) {
			}
			
		}
        
        // No upper limit when adding; removing stops at 0.
        if(source.equals(bakainjurytimeadd)) {
        	setAkainjurytimeact(getAkainjurytimeact()+1);
        	setTextInjuryTimeAka();
        }
        if(source.equals(bakainjurytimeremove) && getAkainjurytimeact()>0) {
        	setAkainjurytimeact(getAkainjurytimeact()-1);
        	setTextInjuryTimeAka();
        }
        if(source.equals(baoinjurytimeadd)) {
        	setAoinjurytimeact(getAoinjurytimeact()+1);
        	setTextInjuryTimeAo();
        }
        if(source.equals(baoinjurytimeremove) && getAoinjurytimeact()>0) {
        	setAoinjurytimeact(getAoinjurytimeact()-1);
        	setTextInjuryTimeAo();
		}
        
        // Toggle: a running timer is stopped and closed; otherwise a new one starts if the side
        // has timeouts left. Time and warning come from the custom timer fields, and if they do
        // not parse the exception is caught before the counter is decremented.
        if(source.equals(bstartinjurytimeaka)) {
		        	
			if(scpAka != null) {
				scpAka.stopClock();
				scpAka.closeClock();
				bstartinjurytimeaka.setIcon(new ImageIcon("images/play.png"));
				scpAka = null;
			}
			else if(getAkainjurytimeact() > 0){
				
				try {
					
					SimpleClockComponent clock = new SimpleClockComponent(8, acontrol, true, MainConstants.AKA_COLOR);
					
					// Placed 200 px above the display centre for HOME; GUEST uses 200 px below so
					// both can be seen together.
					clock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - clock.getWidth() / 2),
							anzeige.getLocation().y - 200 + (anzeige.getHeight() / 2 - clock.getHeight() / 2));
					clock.setTime(Integer.parseInt(tfsectimer.getText()));
					clock.setWarn(Integer.parseInt(tfsectimerwarn.getText()));
					clock.reset();
					clock.setHeader("TIME OUT");
					
					scpAka = new SimpleClockPanel(clock, this, "HOME", MainConstants.AKA_COLOR, -150);
					scpAka.setVisible(false);
					
					bstartinjurytimeaka.setIcon(new ImageIcon("images/pause.png"));
					
					new Thread(clock, "Injury Timer").start();
					
					// The count drops only after the timer thread has started.
					setAkainjurytimeact(getAkainjurytimeact()-1);
		        	setTextInjuryTimeAka();
					
				} catch (Exception e) {
				}
				
			}
			
		}
        
        if(source.equals(bstartinjurytimeao)) {
			if(scpAo != null) {
				scpAo.stopClock();
				scpAo.closeClock();

				bstartinjurytimeao.setIcon(new ImageIcon("images/play.png"));
				
				scpAo = null;
			}
			else if(getAoinjurytimeact() > 0){
				
				try {
					
					SimpleClockComponent clock = new SimpleClockComponent(8, acontrol, true, MainConstants.AO_COLOR);
					
					clock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - clock.getWidth() / 2),
							anzeige.getLocation().y + 200 + (anzeige.getHeight() / 2 - clock.getHeight() / 2));
					clock.setTime(Integer.parseInt(tfsectimer.getText()));
					clock.setWarn(Integer.parseInt(tfsectimerwarn.getText()));
					clock.reset();
					clock.setHeader("TIME OUT");
					bstartinjurytimeao.setIcon(new ImageIcon("images/pause.png"));
					
					scpAo = new SimpleClockPanel(clock, this, "GUEST", MainConstants.AO_COLOR, 150);
					scpAo.setVisible(false);
					
					new Thread(clock, "Injury Timer").start();
					
					setAoinjurytimeact(getAoinjurytimeact()-1);
		        	setTextInjuryTimeAo();
					
				} catch (Exception e) {
				}
				
			}
		}
		
        // Each plus or minus button of the warning, foul, timeout, substitution and card rows
        // sends its own fixed code with an empty message; no count is kept in this class.
        if(source.equals(bakawarningadd)){
        	acontrol.notifyListeners(188, "");
        }
        if(source.equals(bakawarningremove)){
        	acontrol.notifyListeners(189, "");
        }
        if(source.equals(baowarningadd)){
        	acontrol.notifyListeners(190, "");
        }
        if(source.equals(baowarningremove)){
        	acontrol.notifyListeners(191, "");
        }
        if(source.equals(bakafouladd)){
        	acontrol.notifyListeners(192, "");
        }
        if(source.equals(bakafoulremove)){
        	acontrol.notifyListeners(193, "");
        }
        if(source.equals(baofouladd)){
        	acontrol.notifyListeners(194, "");
        }
        if(source.equals(baofoulremove)){
        	acontrol.notifyListeners(195, "");
        }
        
        if(source.equals(bakatoadd)){
        	acontrol.notifyListeners(220, "");
        }
        if(source.equals(bakatoremove)){
        	acontrol.notifyListeners(221, "");
        }
        if(source.equals(baotoadd)){
        	acontrol.notifyListeners(222, "");
        }
        if(source.equals(baotoremove)){
        	acontrol.notifyListeners(223, "");
        }
        
        if(source.equals(bakasubadd)){
        	acontrol.notifyListeners(224, "");
        }
        if(source.equals(bakasubremove)){
        	acontrol.notifyListeners(225, "");
        }
        if(source.equals(baosubadd)){
        	acontrol.notifyListeners(226, "");
        }
        if(source.equals(baosubremove)){
        	acontrol.notifyListeners(227, "");
        }
        
        if(source.equals(bakagcadd)){
        	acontrol.notifyListeners(239, "");
        }
        if(source.equals(bakagcremove)){
        	acontrol.notifyListeners(240, "");
        }
        
        if(source.equals(baogcadd)){
        	acontrol.notifyListeners(241, "");
        }
        if(source.equals(baogcremove)){
        	acontrol.notifyListeners(242, "");
        }
        
        if(source.equals(bakaycadd)){
        	acontrol.notifyListeners(243, "");
        }
        if(source.equals(bakaycremove)){
        	acontrol.notifyListeners(244, "");
        }
        
        if(source.equals(baoycadd)){
        	acontrol.notifyListeners(245, "");
        }
        if(source.equals(baoycremove)){
        	acontrol.notifyListeners(246, "");
        }
        
        if(source.equals(bakarcadd)){
        	acontrol.notifyListeners(247, "");
        }
        if(source.equals(bakarcremove)){
        	acontrol.notifyListeners(248, "");
        }
        
        if(source.equals(baorcadd)){
        	acontrol.notifyListeners(249, "");
        }
        if(source.equals(baorcremove)){
        	acontrol.notifyListeners(250, "");
        }
        
        // When the ActionEvent fires, isSelected already shows the new state. Unchecking red_n
        // sends 9+n and checking sends 17+n, with the number of checked red players as message:
        // unchecking red_3 with all seven in sends 12 and "6".
        if(source.equals(red_1)){
        	if(!red_1.isSelected()){
        		acontrol.notifyListeners(10, ""+getPlayersLeftRed());
        	}
        	else {
        		acontrol.notifyListeners(18, ""+getPlayersLeftRed());
        	}
        }
        if(source.equals(red_2)){
        	if(!red_2.isSelected()){
        		acontrol.notifyListeners(11, ""+getPlayersLeftRed());
        	}
        	else {
        		acontrol.notifyListeners(19, ""+getPlayersLeftRed());
        	}
        }
        if(source.equals(red_3)){
        	if(!red_3.isSelected()){
        		acontrol.notifyListeners(12, ""+getPlayersLeftRed());
        	}
        	else {
        		acontrol.notifyListeners(20, ""+getPlayersLeftRed());
        	}
        }
        if(source.equals(red_4)){
        	if(!red_4.isSelected()){
        		acontrol.notifyListeners(13, ""+getPlayersLeftRed());
        	}
        	else {
        		acontrol.notifyListeners(21, ""+getPlayersLeftRed());
        	}
        }
        if(source.equals(red_5)){
        	if(!red_5.isSelected()){
        		acontrol.notifyListeners(14, ""+getPlayersLeftRed());
        	}
        	else {
        		acontrol.notifyListeners(22, ""+getPlayersLeftRed());
        	}
        }
        if(source.equals(red_6)){
        	if(!red_6.isSelected()){
        		acontrol.notifyListeners(15, ""+getPlayersLeftRed());
        	}
        	else {
        		acontrol.notifyListeners(23, ""+getPlayersLeftRed());
        	}
        }
        if(source.equals(red_7)){
        	if(!red_7.isSelected()){
        		acontrol.notifyListeners(16, ""+getPlayersLeftRed());
        	}
        	else {
        		acontrol.notifyListeners(24, ""+getPlayersLeftRed());
        	}
        }
        
        // Blue follows the same rule with 24+n when unchecked and 31+n when checked.
        if(source.equals(blue_1)){
        	if(!blue_1.isSelected()){
        		acontrol.notifyListeners(25, ""+getPlayersLeftBlue());
        	}
        	else {
        		acontrol.notifyListeners(32, ""+getPlayersLeftBlue());
        	}
        }
        if(source.equals(blue_2)){
        	if(!blue_2.isSelected()){
        		acontrol.notifyListeners(26, ""+getPlayersLeftBlue());
        	}
        	else {
        		acontrol.notifyListeners(33, ""+getPlayersLeftBlue());
        	}
        }
        if(source.equals(blue_3)){
        	if(!blue_3.isSelected()){
        		acontrol.notifyListeners(27, ""+getPlayersLeftBlue());
        	}
        	else {
        		acontrol.notifyListeners(34, ""+getPlayersLeftBlue());
        	}
        }
        if(source.equals(blue_4)){
        	if(!blue_4.isSelected()){
        		acontrol.notifyListeners(28, ""+getPlayersLeftBlue());
        	}
        	else {
        		acontrol.notifyListeners(35, ""+getPlayersLeftBlue());
        	}
        }
        if(source.equals(blue_5)){
        	if(!blue_5.isSelected()){
        		acontrol.notifyListeners(29, ""+getPlayersLeftBlue());
        	}
        	else {
        		acontrol.notifyListeners(36, ""+getPlayersLeftBlue());
        	}
        }
        if(source.equals(blue_6)){
        	if(!blue_6.isSelected()){
        		acontrol.notifyListeners(30, ""+getPlayersLeftBlue());
        	}
        	else {
        		acontrol.notifyListeners(37, ""+getPlayersLeftBlue());
        	}
        }
        if(source.equals(blue_7)){
        	if(!blue_7.isSelected()){
        		acontrol.notifyListeners(31, ""+getPlayersLeftBlue());
        	}
        	else {
        		acontrol.notifyListeners(38, ""+getPlayersLeftBlue());
        	}
        }
		
        // Sends 207, 218 and 205 in that order; update shows the raid start button on 207 and the
        // stop button on 205.
        if(source.equals(braidtimerstart)){
        	acontrol.notifyListeners(207, "");
        	
        	acontrol.notifyListeners(218, "");
        	
        	acontrol.notifyListeners(205, "");
        }
        if(source.equals(braidtimerstop)){
        	acontrol.notifyListeners(206, "");
        }
	}
	
	public Float[][] getPointsScoreAka() {
		return pointsScoreAka;
	}
	
	public void setPointsScoreAka(Float[][] pointsScoreAka) {
		this.pointsScoreAka = pointsScoreAka;
	}
	
	public Float[][] getPointsScoreAo() {
		return pointsScoreAo;
	}
	
	public void setPointsScoreAo(Float[][] pointsScoreAo) {
		this.pointsScoreAo = pointsScoreAo;
	}
	
	/**
	 * Halves the height and adds HIDE_ADD_DIFF while keeping the top-left corner, so 740 becomes
	 * 420; maximising afterwards sets the final size.
	 */
	private void hideControlPanel(){
		Point locpoint = this.getLocation();
		
		setSize(getWidth(), (getHeight()/2)+HIDE_ADD_DIFF);
		 
		setLocation(locpoint);
		
		setExtendedState(JFrame.MAXIMIZED_BOTH);
	}
	
	/**
	 * (420 - 50) * 2 gives back 740, undoing hideControlPanel; the theme is applied again so panes
	 * that were outside the frame when it was first set pick it up.
	 */
	private void expandControlPanel(){
		Point locpoint = this.getLocation();
		
		setSize(getWidth(), (getHeight()-HIDE_ADD_DIFF)*2);
		
		setLocation(locpoint);
		
		initLookAndFeel();
		setExtendedState(JFrame.MAXIMIZED_BOTH);
	}

	/**
	 * Replaces the single child of pclockstartstop; the space key handler relies on it holding
	 * only bstart or bstop.
	 */
	private void showStartClockButton(){
		pclockstartstop.removeAll();
		pclockstartstop.add(bstart);
		bstart.repaint();
		pclockstartstop.repaint();
	}
	
	private void showStopClockButton(){
		pclockstartstop.removeAll();
		pclockstartstop.add(bstop);
		bstop.repaint();
		pclockstartstop.repaint();
	}
	
	/**
	 * Returns without change while praidclockstartstop is null.
	 */
	private void showRaidStartClockButton(){
		if (praidclockstartstop == null) {
			return;
		}
		praidclockstartstop.removeAll();
		praidclockstartstop.add(braidtimerstart);
		braidtimerstart.repaint();
		praidclockstartstop.repaint();
	}
	
	private void showRaidStopClockButton(){
		if (praidclockstartstop == null) {
			return;
		}
		praidclockstartstop.removeAll();
		praidclockstartstop.add(braidtimerstop);
		braidtimerstop.repaint();
		praidclockstartstop.repaint();
	}
	
	/**
	 * Reacts to numbered controller events; each handled code has its own if block, and codes not
	 * listed here are ignored.
	 */
	@Override
	public void update(int event, String message) {

		// While the match clock runs, clock reset, seconds field, reset all, resolution change and
		// new round are locked.
		if (event == 0) {
			showStopClockButton();
			breset.setEnabled(false);
			tfsec.setEnabled(false);
			bresetall.setEnabled(false);
			bresol.setEnabled(false);
			lclockrunning.setIcon(new ImageIcon("images/clock_running.gif"));

			jbrnew.setEnabled(false);
			
		}
		// Unlocks everything that code 0 locked.
		if (event == 1) {

			showStartClockButton();
			breset.setEnabled(true);

			tfsec.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);

			lclockrunning.setIcon(null);
			
			jbrnew.setEnabled(true);
		}

		// Restores the start button and unlocks reset, reset all, resolution and new round.
		if (event == 2) {

			showStartClockButton();
			breset.setEnabled(true);

			bresetall.setEnabled(true);
			bresol.setEnabled(true);
						
			jbrnew.setEnabled(true);
			
		}
		
		if (event == 205) {

			showRaidStopClockButton();
			lraidclockrunning.setIcon(new ImageIcon("images/clock_running.gif"));

		}
		if (event == 206) {
			
			showRaidStartClockButton();
			lraidclockrunning.setIcon(null);
		}
		if (event == 207) {
			
			showRaidStartClockButton();
		}
		
		
		// Full reset: unlock controls, put every player back on court, send 87, restore timeout
		// counters and set periods to 2. setSelected fires no ActionEvent, so no player codes go
		// out; setSelectedItem does run the cbnorounds listener, which saves 2 and sends 133.
		if (event == 44) {

			showStartClockButton();
			breset.setEnabled(true);

			tfsec.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);

			jbrnew.setEnabled(true);
			
			red_1.setSelected(true);
			red_2.setSelected(true);
			red_3.setSelected(true);
			red_4.setSelected(true);
			red_5.setSelected(true);
			red_6.setSelected(true);
			red_7.setSelected(true);
			blue_1.setSelected(true);
			blue_2.setSelected(true);
			blue_3.setSelected(true);
			blue_4.setSelected(true);
			blue_5.setSelected(true);
			blue_6.setSelected(true);
			blue_7.setSelected(true);
			
			
			acontrol.notifyListeners(87, "");
			
			initInjuryTimeStart();
			
			setTextInjuryTimeAka();
			setTextInjuryTimeAo();
			
			cbnorounds.setSelectedItem(2);
			
		}
		// Same unlocking as 44 without players or periods, sending 129 and restoring timeout
		// counters.
		if (event == 128) {

			showStartClockButton();
			breset.setEnabled(true);
			tfsec.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);
			
			acontrol.notifyListeners(129, "");

			initInjuryTimeStart();
			
			setTextInjuryTimeAka();
			setTextInjuryTimeAo();
			
		}
		// Start of a new round: the unlocking of 128 plus every player back on court.
		if (event == 140){
			
			showStartClockButton();
			breset.setEnabled(true);
			tfsec.setEnabled(true);
			bresetall.setEnabled(true);
			bresol.setEnabled(true);
			
			acontrol.notifyListeners(129, "");

			initInjuryTimeStart();
			
			setTextInjuryTimeAka();
			setTextInjuryTimeAo();
			
			red_1.setSelected(true);
			red_2.setSelected(true);
			red_3.setSelected(true);
			red_4.setSelected(true);
			red_5.setSelected(true);
			red_6.setSelected(true);
			red_7.setSelected(true);
			blue_1.setSelected(true);
			blue_2.setSelected(true);
			blue_3.setSelected(true);
			blue_4.setSelected(true);
			blue_5.setSelected(true);
			blue_6.setSelected(true);
			blue_7.setSelected(true);
		}
		// Reads the font combo and the three text fields and applies them to both displays; only
		// the main display gets the font size, which is saved.
		if (event == 90) {

			fontsizeakt = Integer.parseInt(fontsize.getSelectedItem().toString());
			anzeige.setNameFontSize(fontsizeakt);
			anzeige.setNames(taaka.getText().trim(), taao.getText().trim(), tfcategory.getText().trim());
			anzeigesmall.setNames(taaka.getText().trim(), taao.getText().trim(), tfcategory.getText().trim());

			AnzeigePropertiesHelper.setFontsizenames(fontsizeakt + "");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		// Replaces both names on both displays with a license notice.
		if (event == 127) {

			anzeige.setNameFontSize(fontsizeakt);
			anzeige.setNames("NO VALID LICENSE", "NO VALID LICENSE", "");
			anzeigesmall.setNames("NO VALID LICENSE", "NO VALID LICENSE", "");
		}

		if (event == 92) {
			taaka.setText("");
			taao.setText("");
			tfcategory.setText("");
		}
		
		// Code 126 always mirrors; 97 only when the simple design property is anything but false.
		// The same block works both ways, reading the current order and building the other one.
		if ((event == 97 || event == 126) && (event != 97 || !AnzeigePropertiesHelper.getPpusesimpledesign().equals("false"))) {

			// In the default order, slot 3 of ppoints holds bakaadd6 in AKA_COLOR. Seeing AKA there
			// means HOME is on the left, so every row is rebuilt mirrored. Otherwise the default
			// order is restored.
			if (ppoints.getComponent(3).getForeground() == MainConstants.AKA_COLOR) {

				// Rows are emptied and refilled in the new order. pinjurytime is not emptied, but
				// adding a component already in a container removes it first and appends it, so
				// the nine adds still give the new order.
				ppoints.removeAll();
				pwarnings.removeAll();
				pfouls.removeAll();
				
				pbuttons.removeAll();
				pbuttonsrw.removeAll();
				
				pplayer.removeAll();
				
				ptimeouts.removeAll();
				psubstitutions.removeAll();
				
				pgreencard.removeAll();
				pyellowcard.removeAll();
				predcard.removeAll();

				ppoints.add(bprotestao);
				ppoints.add(baoremove);
				ppoints.add(baoadd7);
				ppoints.add(baoadd6);
				ppoints.add(baoadd5);
				ppoints.add(baoadd4);
				ppoints.add(baoadd3);
				ppoints.add(baoadd2);
				ppoints.add(baoadd);
				
				ppoints.add(bakaadd);
				ppoints.add(bakaadd2);
				ppoints.add(bakaadd3);
				ppoints.add(bakaadd4);
				ppoints.add(bakaadd5);
				ppoints.add(bakaadd6);
				ppoints.add(bakaadd7);
				ppoints.add(bakaremove);
				
				ppoints.add(bprotestaka);
				
				pplayer.add(blue_1);
				pplayer.add(blue_2);
				pplayer.add(blue_3);
				pplayer.add(blue_4);
				pplayer.add(blue_5);
				pplayer.add(blue_6);
				pplayer.add(blue_7);
				pplayer.add(lplayer);
				pplayer.add(red_7);
				pplayer.add(red_6);
				pplayer.add(red_5);
				pplayer.add(red_4);
				pplayer.add(red_3);
				pplayer.add(red_2);
				pplayer.add(red_1);
				
				ptimeouts.add(baotoremove);
				ptimeouts.add(baotoadd);
				ptimeouts.add(ltimeouts);
				ptimeouts.add(bakatoadd);
				ptimeouts.add(bakatoremove);
				
				psubstitutions.add(baosubremove);
				psubstitutions.add(baosubadd);
				psubstitutions.add(lsubstitutions);
				psubstitutions.add(bakasubadd);
				psubstitutions.add(bakasubremove);
				
				pwarnings.add(baowarningremove);
				pwarnings.add(baowarningadd);
				pwarnings.add(lwarnings);
				pwarnings.add(bakawarningadd);
				pwarnings.add(bakawarningremove);				
				
				pinjurytime.add(baoinjurytimeremove);
				pinjurytime.add(baoinjurytimeadd);
				pinjurytime.add(bstartinjurytimeao);
				pinjurytime.add(laoinjurytime);
				pinjurytime.add(linjurytime);
				pinjurytime.add(lakainjurytime);
				pinjurytime.add(bstartinjurytimeaka);
				pinjurytime.add(bakainjurytimeadd);
				pinjurytime.add(bakainjurytimeremove);
				
				pfouls.add(baofoulremove);
				pfouls.add(baofouladd);
				pfouls.add(lfouls);
				pfouls.add(bakafouladd);
				pfouls.add(bakafoulremove);
				
				pgreencard.add(baogcremove);
				pgreencard.add(baogcadd);
				pgreencard.add(lgreencard);
				pgreencard.add(bakagcadd);
				pgreencard.add(bakagcremove);
				
				pyellowcard.add(baoycremove);
				pyellowcard.add(baoycadd);
				pyellowcard.add(lyellowcard);
				pyellowcard.add(bakaycadd);
				pyellowcard.add(bakaycremove);
				
				predcard.add(baorcremove);
				predcard.add(baorcadd);
				predcard.add(lredcard);
				predcard.add(bakarcadd);
				predcard.add(bakarcremove);
				
				// The raid and round row keeps the same order on both sides.
				pbuttonsrw.add(praidtimer2);
				pbuttonsrw.add(braidtimerstart);
				pbuttonsrw.add(braidtimerstop);
				pbuttonsrw.add(lround);
				pbuttonsrw.add(jbrnew);
				pbuttonsrw.add(jbremove);
				pbuttonsrw.add(lnorounds);
				pbuttonsrw.add(cbnorounds);
				
				// Winner buttons change places; cbwintypes is added back after them.
				pbuttons.add(jbwinner2);
				pbuttons.add(jbwinner1);
				pbuttons.add(jbwinnertie);
				pbuttons.add(cbwintypes);
				
				panel.revalidate();
				panel.repaint();
			} else {

				ppoints.removeAll();
				pwarnings.removeAll();
				pfouls.removeAll();
				
				pbuttons.removeAll();
				pbuttonsrw.removeAll();
				
				pplayer.removeAll();
				
				ptimeouts.removeAll();
				psubstitutions.removeAll();
				
				pgreencard.removeAll();
				pyellowcard.removeAll();
				predcard.removeAll();

				ppoints.add(bprotestaka);
				ppoints.add(bakaremove);
				ppoints.add(bakaadd7);
				ppoints.add(bakaadd6);
				ppoints.add(bakaadd5);
				ppoints.add(bakaadd4);
				ppoints.add(bakaadd3);
				ppoints.add(bakaadd2);
				ppoints.add(bakaadd);
				
				ppoints.add(baoadd);
				ppoints.add(baoadd2);
				ppoints.add(baoadd3);
				ppoints.add(baoadd4);
				ppoints.add(baoadd5);
				ppoints.add(baoadd6);
				ppoints.add(baoadd7);
				ppoints.add(baoremove);
				
				ppoints.add(bprotestao);
				
				
				ptimeouts.add(bakatoremove);
				ptimeouts.add(bakatoadd);
				ptimeouts.add(ltimeouts);
				ptimeouts.add(baotoadd);
				ptimeouts.add(baotoremove);
				
				psubstitutions.add(bakasubremove);
				psubstitutions.add(bakasubadd);
				psubstitutions.add(lsubstitutions);
				psubstitutions.add(baosubadd);
				psubstitutions.add(baosubremove);
				
				pwarnings.add(bakawarningremove);
				pwarnings.add(bakawarningadd);
				pwarnings.add(lwarnings);
				pwarnings.add(baowarningadd);
				pwarnings.add(baowarningremove);
				
				pfouls.add(bakafoulremove);
				pfouls.add(bakafouladd);
				pfouls.add(lfouls);
				pfouls.add(baofouladd);
				pfouls.add(baofoulremove);
				
				
				
				pgreencard.add(bakagcremove);
				pgreencard.add(bakagcadd);
				pgreencard.add(lgreencard);
				pgreencard.add(baogcadd);
				pgreencard.add(baogcremove);
				
				pyellowcard.add(bakaycremove);
				pyellowcard.add(bakaycadd);
				pyellowcard.add(lyellowcard);
				pyellowcard.add(baoycadd);
				pyellowcard.add(baoycremove);
				
				predcard.add(bakarcremove);
				predcard.add(bakarcadd);
				predcard.add(lredcard);
				predcard.add(baorcadd);
				predcard.add(baorcremove);
				
				pplayer.add(red_1);
				pplayer.add(red_2);
				pplayer.add(red_3);
				pplayer.add(red_4);
				pplayer.add(red_5);
				pplayer.add(red_6);
				pplayer.add(red_7);
				pplayer.add(lplayer);
				pplayer.add(blue_7);
				pplayer.add(blue_6);
				pplayer.add(blue_5);
				pplayer.add(blue_4);
				pplayer.add(blue_3);
				pplayer.add(blue_2);
				pplayer.add(blue_1);
				
				pinjurytime.add(bakainjurytimeremove);
				pinjurytime.add(bakainjurytimeadd);
				pinjurytime.add(bstartinjurytimeaka);
				pinjurytime.add(lakainjurytime);
				pinjurytime.add(linjurytime);
				pinjurytime.add(laoinjurytime);
				pinjurytime.add(bstartinjurytimeao);
				pinjurytime.add(baoinjurytimeadd);
				pinjurytime.add(baoinjurytimeremove);
				
				pbuttonsrw.add(praidtimer2);
				pbuttonsrw.add(braidtimerstart);
				pbuttonsrw.add(braidtimerstop);
				pbuttonsrw.add(lround);
				pbuttonsrw.add(jbrnew);
				pbuttonsrw.add(jbremove);
				pbuttonsrw.add(lnorounds);
				pbuttonsrw.add(cbnorounds);
				
				pbuttons.add(jbwinner1);
				pbuttons.add(jbwinner2);
				pbuttons.add(jbwinnertie);
				pbuttons.add(cbwintypes);
				
				panel.revalidate();
				panel.repaint();
			}
			
			// After rebuilding, any flag missing on the main display is reapplied from the combos.
			updateSelectedCountries();
		}

		// Routes through bstop so the same code 1 path is used as for a click.
		if (event == 43) {

			bstop.doClick();

		}

		if (event == 179) {

			bprotestaka.doClick();
			
		}
		
		if (event == 180) {

			bprotestao.doClick();
			
		}
		
		if (event == 236) {
			
			checkMode();
			updatePenaltiesAndCardsUIRows();
		}
		
		// doClick does nothing on a disabled button, so jbrnew is enabled first; its own round
		// count check still applies.
		if (event == 238 && AnzeigePropertiesHelper.getPpautostartnextround().equals("true")) {
			
			if(!jbrnew.isEnabled()){
				jbrnew.setEnabled(true);
			}
			
			jbrnew.doClick();
			
		}
		
	}
	
	public ProtestClockPanel getPcpaka(){
		return pcpaka;
	}
	
	public ProtestClockPanel getPcpao(){
		return pcpao;
	}

	/**
	 * Text option changes are saved as a property. Any other source is a country combo, and both
	 * flags are reapplied from both combos: index i uses NATIONSKURZ[i-1], index 0 clears the
	 * side's text. A combo change fires a deselect and a select event, so this runs twice per
	 * change.
	 */
	@Override
	public void itemStateChanged(ItemEvent evt) {
		Object source = evt.getSource();
		if (source.equals(cbtextoption)) {
			if (cbtextoption.getSelectedIndex() == 0) {
				AnzeigePropertiesHelper.setPpfixedtext("false");
			} else {
				AnzeigePropertiesHelper.setPpfixedtext("true");

			}
			AnzeigePropertiesHelper.saveAnzeigeProps();
		} else {
			if (cbnation.getSelectedIndex() > 0) {
				anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
				anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
			}
			else {
				anzeige.setAkaText("");
				anzeigesmall.setAkaText("");
			}
			if (cbnation2.getSelectedIndex() > 0) {
				anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
				anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
			}
			else {
				anzeige.setAoText("");
				anzeigesmall.setAoText("");
			}
		}
	}
	
	/**
	 * Reapplies a selected country only where the main display shows no icon, leaving drawn flags
	 * as they are.
	 */
	public void updateSelectedCountries() {
		
		if (cbnation.getSelectedIndex() > 0 && anzeige.getAka().getIcon() == null) {
			anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
			anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
		}
		if (cbnation2.getSelectedIndex() > 0 && anzeige.getAo().getIcon() == null) {
			anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
			anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
		}
	}
	
	/**
	 * Stores the record sheet and its six positions; a sheet with aox 0, for example, still leaves
	 * all three winner buttons disabled.
	 */
	public void updateWriteModePosition(IDrawRecord mitschrift, int akax, int akay, int aox, int aoy, int xrel, int yrel) {
		
		this.mitschrift = mitschrift;
		this.akax = akax;
		this.akay = akay;
		this.aox = aox;
		this.aoy = aoy;
		this.xrel = xrel;
		this.yrel = yrel;

		if(mitschrift == null || akax==0 || akay==0 || aox==0|| aoy==0|| xrel==0|| yrel==0){
			jbwinner1.setEnabled(false);
			jbwinner2.setEnabled(false);
			jbwinnertie.setEnabled(false);
		}
		else {
			jbwinner1.setEnabled(true);
			jbwinner2.setEnabled(true);
			jbwinnertie.setEnabled(true);
		}
	}
	
	/**
	 * Creates AnzeigeMaster before the panel, whose constructor uses AnzeigeMaster.getInstance();
	 * mode -1 picks the external device mode. The update check and license screen start once the
	 * panel is up.
	 */
	public static void main(String[] args) {

		new AnzeigeMaster(false);
		new AnzeigeControlPanel(false, -1);
		
		System.out.println("Check for SOFTWARE updates...");
		new Thread(new VersionCheckerTask()).start();
		
		new SETLicenseInformationScreen(null);
	}
	
	/**
	 * Saves first and then shows the stored value, so tfsec displays what the property holds; the
	 * clock is not reloaded here.
	 */
	public void setMatchtime(String matchtime){
		AnzeigePropertiesHelper.setMatchtime(matchtime);
		AnzeigePropertiesHelper.saveAnzeigeProps();
		tfsec.setText(AnzeigePropertiesHelper.getMatchtime());
	}
	
	/**
	 * Parsing normalizes the text, so "03" is stored as 3 while " 3" or "abc" leaves everything
	 * unchanged. A value outside 2 to 4 is stored but matches no combo entry; a matching one runs
	 * the combo listener, which saves again and sends 133.
	 */
	public void setRounds(String rounds){
		
		try {
			AnzeigePropertiesHelper.setPpnumberofrounds("" + Integer.parseInt(rounds));
			AnzeigePropertiesHelper.saveAnzeigeProps();
			cbnorounds.setSelectedItem(Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()));
		} catch (NumberFormatException e) {
			// do nothing
		}
	}

	public boolean isAkaRightSide() {
		// In the default order slot 1 of ppoints is bakaremove in AKA_COLOR; any other colour means
		// the sides are swapped and HOME is on the right.
		if (ppoints.getComponent(1).getForeground() == MainConstants.AKA_COLOR) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Used by callers that must block winner entry regardless of the record sheet state.
	 */
	public void disableWinnerButtons(){
		jbwinner1.setEnabled(false);
		jbwinner2.setEnabled(false);
		jbwinnertie.setEnabled(false);
	}
	
	/**
	 * New 10 by 8 arrays filled with 0.0F replace the old ones; the next score input click hands
	 * the new arrays to the table.
	 */
	public void resetScores() {
		pointsScoreAka = new Float[10][8];
		pointsScoreAo = new Float[10][8];
		
		for (int i = 0; i < pointsScoreAka.length; i++) {
			for (int j = 0; j < pointsScoreAka[i].length; j++) {
				pointsScoreAka[i][j] = 0.0F;
				pointsScoreAo[i][j] = 0.0F;
			}
		}
	}

	public IDrawRecord getMitschrift() {
		return mitschrift;
	}
	
	public int getAkainjurytimeact() {
		return akainjurytimeact;
	}

	public void setAkainjurytimeact(int akainjurytimeact) {
		this.akainjurytimeact = akainjurytimeact;
	}

	public int getAoinjurytimeact() {
		return aoinjurytimeact;
	}

	public void setAoinjurytimeact(int aoinjurytimeact) {
		this.aoinjurytimeact = aoinjurytimeact;
	}
	
	/**
	 * The control panel label always shows the count; the displays show "TOL n" only when a max
	 * number of timeouts above 0 is selected, otherwise blank. A display that is null is skipped.
	 */
	public void setTextInjuryTimeAka(){
		lakainjurytime.setText("" + getAkainjurytimeact());
		
		if(cbtimeouts.getSelectedIndex() > 0){
			
			if(anzeige != null){
				anzeige.getAkacomp().setLtolText("TOL " + getAkainjurytimeact());
			}
			
			if(anzeigesmall != null){
				anzeigesmall.getAkacomp().setLtolText("TOL " + getAkainjurytimeact());
			}
			
		}
		else {
			
			if(anzeige != null){
				anzeige.getAkacomp().setLtolText("");
			}
			
			if(anzeigesmall != null){
				anzeigesmall.getAkacomp().setLtolText("");
			}
		}
	}
	
	/**
	 * Same for GUEST.
	 */
	public void setTextInjuryTimeAo(){
		laoinjurytime.setText("" + getAoinjurytimeact());
		if(cbtimeouts.getSelectedIndex() > 0){
			
			if(anzeige != null){
				anzeige.getAocomp().setLtolText("TOL " + getAoinjurytimeact());
			}
			
			if(anzeigesmall != null){
				anzeigesmall.getAocomp().setLtolText("TOL " + getAoinjurytimeact());
			}
		}
		else {
			
			if(anzeige != null){
				anzeige.getAocomp().setLtolText("");
			}
			
			if(anzeigesmall != null){
				anzeigesmall.getAocomp().setLtolText("");
			}
		}
	}
	
	/**
	 * Both sides start with the selected max, since index equals value in cbtimeouts: index 3
	 * gives 3 each.
	 */
	private void initInjuryTimeStart() {
		try{
			akainjurytimeact = cbtimeouts.getSelectedIndex();
			aoinjurytimeact = cbtimeouts.getSelectedIndex();
		}
		catch (Exception e){
			akainjurytimeact = 0;
			aoinjurytimeact = 0;
		}
	}

	public MainMenuAnzeige getMainmenu() {
		return mainmenu;
	}
	
	/**
	 * Blank entry first, then names in the key order of getWintypes(); the winner handlers
	 * subtract 1 from the selected index to get back into that order.
	 */
	private void fillWinTypes() {
		
		Iterator<Integer> it = AnzeigeMaster.getInstance().getWintypes().keySet().iterator();
		
		cbwintypes.addItem("");
		
		while (it.hasNext()) {
			int key =  it.next();
			
			cbwintypes.addItem(AnzeigeMaster.getInstance().getWintypes().get(key));
			
		}
	}
	
	/**
	 * Counts all seven checkboxes whether shown or hidden by checkMode, giving 0 to 7.
	 */
	public int getPlayersLeftRed() {
		
		int players = 0;
		
		if(red_1.isSelected()){
			players++;
		}
		if(red_2.isSelected()){
			players++;
		}
		if(red_3.isSelected()){
			players++;
		}
		if(red_4.isSelected()){
			players++;
		}
		if(red_5.isSelected()){
			players++;
		}
		if(red_6.isSelected()){
			players++;
		}
		if(red_7.isSelected()){
			players++;
		}
		
		return players;
	}
	
	/**
	 * Same count for the GUEST checkboxes.
	 */
	public int getPlayersLeftBlue() {
		
		int players = 0;
		
		if(blue_1.isSelected()){
			players++;
		}
		if(blue_2.isSelected()){
			players++;
		}
		if(blue_3.isSelected()){
			players++;
		}
		if(blue_4.isSelected()){
			players++;
		}
		if(blue_5.isSelected()){
			players++;
		}
		if(blue_6.isSelected()){
			players++;
		}
		if(blue_7.isSelected()){
			players++;
		}
		
		return players;
	}
	
	/**
	 * Mode "1" shows seven players per side and labels the raid button 5R; "2" hides players 5 to
	 * 7 and labels it 3R; any other value leaves both as they are. The sub-components of both
	 * displays re-check too, so both displays must exist before this runs.
	 */
	public void checkMode(){
		if(AnzeigePropertiesHelper.getPpkabaddimode().equals("1")){
			red_5.setVisible(true);
			red_6.setVisible(true);
			red_7.setVisible(true);
			
			blue_5.setVisible(true);
			blue_6.setVisible(true);
			blue_7.setVisible(true);
			
			b5raid.setText("5R");
		}
		if(AnzeigePropertiesHelper.getPpkabaddimode().equals("2")){
			red_5.setVisible(false);
			red_6.setVisible(false);
			red_7.setVisible(false);
			
			blue_5.setVisible(false);
			blue_6.setVisible(false);
			blue_7.setVisible(false);
			
			b5raid.setText("3R");
		}
		
		getAnzeigeSmall().getSakacomp().checkMode();
		getAnzeigeSmall().getSaocomp().checkMode();
		
		getAnzeigeMain().getSakacomp().checkMode();
		getAnzeigeMain().getSaocomp().checkMode();
		
		getAnzeigeSmall().getAkawarningfoulcomp().checkMode();
		getAnzeigeSmall().getAowarningfoulcomp().checkMode();
		
		getAnzeigeMain().getAkawarningfoulcomp().checkMode();
		getAnzeigeMain().getAowarningfoulcomp().checkMode();
		
	}
	
	/**
	 * Wires and colours the card buttons; their rows are placed only by
	 * updatePenaltiesAndCardsUIRows.
	 */
	private void initCards() {
		
		bakagcremove.addActionListener(this);
        bakagcadd.addActionListener(this);
        baogcremove.addActionListener(this);
        baogcadd.addActionListener(this);
        
        bakaycremove.addActionListener(this);
        bakaycadd.addActionListener(this);
        baoycremove.addActionListener(this);
        baoycadd.addActionListener(this);
        
        bakarcremove.addActionListener(this);
        bakarcadd.addActionListener(this);
        baorcremove.addActionListener(this);
        baorcadd.addActionListener(this);
        
        bakagcremove.setForeground(MainConstants.AKA_COLOR);
        bakagcadd.setForeground(MainConstants.AKA_COLOR);
        baogcremove.setForeground(MainConstants.AO_COLOR);
        baogcadd.setForeground(MainConstants.AO_COLOR);
        
        bakaycremove.setForeground(MainConstants.AKA_COLOR);
        bakaycadd.setForeground(MainConstants.AKA_COLOR);
        baoycremove.setForeground(MainConstants.AO_COLOR);
        baoycadd.setForeground(MainConstants.AO_COLOR);
        
        bakarcremove.setForeground(MainConstants.AKA_COLOR);
        bakarcadd.setForeground(MainConstants.AKA_COLOR);
        baorcremove.setForeground(MainConstants.AO_COLOR);
        baorcadd.setForeground(MainConstants.AO_COLOR);
	}
	
	/**
	 * Removes the five optional rows (removing one that is not there does nothing) and inserts the
	 * ones for the current mode just above pbuttonsrw. Example: after removal pbuttonsrw sits at
	 * index 6, so mode 2 puts green, yellow and red at 6, 7 and 8 and pbuttonsrw moves to 9.
	 * Without pbuttonsrw in panel nothing is inserted.
	 */
	private void updatePenaltiesAndCardsUIRows() {
		
		try {
			panel.remove(pwarnings);
			
			panel.remove(pfouls);
			
			panel.remove(pgreencard);
			panel.remove(pyellowcard);
			panel.remove(predcard);
		} catch (Exception e) {
		}
		
		int index = -1;
		
		for (int i = 0; i < panel.getComponentCount(); i++) {
			
			if(panel.getComponent(i) == pbuttonsrw){
				index = i;
				break;
			}
		}
		
		// mode 2 shows card rows, otherwise warning and foul rows, placed above the round buttons
		if(index != -1){
			if(AnzeigePropertiesHelper.getPpkabaddimode().equals("2")){
				panel.add(pgreencard, index);
				panel.add(pyellowcard, index+1);
				panel.add(predcard, index+2);
			}
			else {
				panel.add(pwarnings, index);
				panel.add(pfouls, index+1);
			}
		}
		
		panel.revalidate();
		panel.repaint();
	}

	
}
