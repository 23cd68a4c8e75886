/*
 * Shows a ten-row table in its own window where seven scores per row are typed, totals each row
 * and, unless all scores are set to count, drops the lowest and highest positive score of the row.
 * Editing a score cell fires the model listener, which recomputes that row through countRow: it
 * sums the seven cells, finds the dropped cells with getMinIndex and getMaxIndex, records them in
 * minCells and maxCells for the renderer, writes the row sum into column 8 and refreshes the total
 * label. The set-points button sends every row and the total through the controller. The close
 * button, the window's close box and the set-points button all run close, which copies the scores
 * back into points, hands them to the control panel and builds the HTML for the display. Scratch
 * fields such as score, rowSum, minScore and minIndex are shared, and these methods reset and
 * overwrite them in turn.
 */
package org.belrerio.setppkabaddi.anzeige.scoreinput;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.NumberFormatter;

import org.jdesktop.swingx.JXTable;
import org.belrerio.setppkabaddi.anzeige.AnzeigeControlPanel;
import org.belrerio.setppkabaddi.anzeige.AnzeigeController;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppkabaddi.anzeige.utils.GrafikDeviceUtils;

@SuppressWarnings({"rawtypes"})
public class PunkteTable extends JFrame implements ActionListener
{	
	private static final long serialVersionUID = 4200765424933382127L;
	// display components
	JButton closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
	JButton setPointsButton = new JButton(AnzeigeResource.getResourceString("general.set") + " " + AnzeigeResource.getResourceString("general.points"));
	JPanel topPanel = new JPanel();
	JPanel bottomPanel = new JPanel();
	private JXTable table;
	private Vector<String> columnNames;
	private Vector<Vector<Object>> rowData;
	private DefaultTableModel tableModel;
	
	// calculation data
	private int rowCount = 0;
	// Scores indexed [row][score], loaded into table columns 1 to 7 by updateTable and written
	// back by getPointsAsArray; null gives a table of zeros.
	private Float[][] points;
	// Scratch values shared by countRow, getSumRow, getMinIndex and getMaxIndex; each call resets
	// or overwrites them, so a value only holds until the next of these calls.
	private float rowSum = 0;
	private float minScore = 0;
	private float maxScore = 0;
	private float score = 0;
	private int minIndex = 0;
	private int maxIndex = 0;
	// Row index mapped to the column of the score dropped as lowest (minCells) or highest
	// (maxCells); read by PointCellRenderer and isHighlighted, and cleared for a row each time
	// countRow runs on it.
	private HashMap<Integer,Integer> minCells = new HashMap<>();
	private HashMap<Integer,Integer> maxCells = new HashMap<>();

	// athlete data
	private int athleteId = 0;
	// 1 selects the Aka side for the set-points messages and in close; 2 selects Ao for the
	// messages, and close treats every value other than 1 as Ao.
	private int akaAo = 0;
	private String title = "";
	
	private AnzeigeController controller;
	private AnzeigeControlPanel controlPanel;
	
	private JLabel totalLabel = new JLabel("");
	private JCheckBox countAllCheckBox = new JCheckBox("Count all scores");;
	
	// Background for the button strip at the bottom; null keeps the default look.
	private Color background;
	
	// Builds and shows the window at once; points may be null, and a given array is kept, so close
	// writes the edited scores into the caller's array.
	public PunkteTable(int athleteId, int akaAo, String name, Float[][] points, AnzeigeController controller, AnzeigeControlPanel controlPanel, Color background)
	{
		this.athleteId = athleteId;
		this.akaAo = akaAo;
		this.title = name;
		this.points = points;
		this.controller = controller;
		this.controlPanel = controlPanel;
		this.background = background;
		
		setTitle(name);

		// get default screen size
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();		 

		// set frame size
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 300) / 2, 800, 300);
		
		// open icon image file
		Image img = getToolkit().getImage("images/setlogo.png");
		
		// Blocks until the icon image is loaded; an interruption is ignored and the icon is set
		// anyway.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		
		try {
			mt.waitForAll();
		} catch (InterruptedException ex) {
		}
		// set icon images for windows taskbar icon
		setIconImage(img);
		
		// init buttons
		closeButton.addActionListener(this);
		setPointsButton.addActionListener(this);
		
		// The checkbox starts from the stored property, so the choice carries over between
		// windows.
		applyCountAllSetting();
		countAllCheckBox.addActionListener(this);
		
		// init calculation table
		initHeaders();
		// Order matters: initTable creates the model and table that updateTable fills, the
		// listener is added after the first load, and countAllRows needs the filled model to
		// compute sums and highlights.
		initTable();
		updateTable();
		setTablemodellistener();
		setRenderer();
		setCellEditor();
		// Without stored scores every row is already zero, so only given points need computing.
		if(points != null) countAllRows();
		
		add(new JScrollPane(table), BorderLayout.CENTER);
		
		if(this.background != null) {
			bottomPanel.setOpaque(true);
			bottomPanel.setBackground(background);
		}
		bottomPanel.add(setPointsButton);
		bottomPanel.add(totalLabel);
		bottomPanel.add(countAllCheckBox);
		bottomPanel.add(closeButton);
		add(bottomPanel, BorderLayout.SOUTH);
		
		// Routes the window's close box through close so the scores are handed back as with the
		// close button.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				// perform main close actions
				close();
			}
		});
		
		setVisible(true);
	}
	
	private void applyCountAllSetting() {
		// Any property value other than exactly "true" leaves the box unchecked.
		if(AnzeigePropertiesHelper.getPpgenericcountallpoints().equals("true")) countAllCheckBox.setSelected(true);
		else countAllCheckBox.setSelected(false);
	}
	
	// Column 0 holds the row number, 1 to 7 the scores and 8 the row sum; the code addresses these
	// positions by number throughout.
	private void initHeaders() {
		columnNames = new Vector<>();
		columnNames.add("");
		columnNames.add("1");
		columnNames.add("2");
		columnNames.add("3");
		columnNames.add("4");
		columnNames.add("5");
		columnNames.add("6");
		columnNames.add("7");
		columnNames.add("SUM");
	}
	
	public void initTable() {
		// define own table model overwriting getColumnClass to let the table
		// know
		// thy are of type Float and can be edited
		tableModel = new DefaultTableModel(rowData, columnNames) {
			// data types of the columns
			Class[] columnClasses = { Integer.class,
					                  Float.class,
					                  Float.class,
					                  Float.class,
					                  Float.class,
					                  Float.class,
					                  Float.class,
					                  Float.class,
					                  Float.class};
			// this class specifies, if a columns are editable

			boolean[] editableColumns;
			{
				editableColumns = new boolean[9];
				editableColumns[0] = false;
				editableColumns[1] = true;
				editableColumns[2] = true;
				editableColumns[3] = true;
				editableColumns[4] = true;
				editableColumns[5] = true;
				editableColumns[6] = true;
				editableColumns[7] = true;
				editableColumns[8] = false;
			}

			// overwrite getColumnClass to return types defined in array above
			@Override
			@SuppressWarnings("unchecked")
			public Class getColumnClass(int columnIndex) {
				// return the data type of the concretely indexed column
				return columnClasses[columnIndex];
			}

			// only the score columns 1 to 7 are editable
			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return editableColumns[columnIndex];
			}
		};
		
		// Sorting and column reordering are off because every calculation reads cells by fixed row
		// and column numbers through table.getValueAt.
		table = new JXTable(tableModel);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		table.setSortable(false);
		
		// The editor field parses with createScoreFormat; install clamps the caret into the
		// current text length before the formatter installs itself.
		final JFormattedTextField ftf = new JFormattedTextField(new NumberFormatter(createScoreFormat()) {
			public void install(JFormattedTextField ftf) {
				int pos = ftf.getCaretPosition();
				ftf.setCaretPosition(Math.max(0, Math.min(ftf.getText().length(), pos)));
				super.install(ftf);
			}
		});
		table.setDefaultEditor(Float.class, new DefaultCellEditor(ftf) {
			{
				// Enter is taken away from the plain action listener and routed through
				// notify-field-accept to the delegate, which calls stopCellEditing, so every
				// accept goes through the validation below.
				JFormattedTextField ftf = (JFormattedTextField) editorComponent;
				ftf.setHorizontalAlignment(JTextField.TRAILING);
				ftf.removeActionListener(delegate);
				ftf.getActionMap().put("notify-field-accept", new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						delegate.actionPerformed(e);
					}
				});
			}

			// Whole nonzero values open as plain integers, e.g. 9.0 shows as 9; zero and
			// fractional values such as 8.5 open an empty field, so such a score is retyped in
			// full.
			public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
				editorComponent.setBorder(new LineBorder(Color.BLACK));
				super.getTableCellEditorComponent(table, value, isSelected, row, column);
				if (value instanceof Number) {
					value = new Float(((Number) value).floatValue());
					float floatvalue = ((Number) value).floatValue();
					JFormattedTextField ftf = (JFormattedTextField) editorComponent;
					
					if((floatvalue%1) == 0 && floatvalue != 0) ftf.setText("" + Math.round(floatvalue));
					else ftf.setValue(null);
				}
				return editorComponent;
			}

			// Entries of 10 and above are read as tenths without a point: typing 85 stores 8.5 and
			// 10 stores 1.0, while 9 and 9.5 stay as typed.
			public Object getCellEditorValue() {
				// The division happens once: 855 becomes 85.5.
				Object value = ((JFormattedTextField) editorComponent).getValue();
				Float floatvalue = new Float(((Number) value).floatValue());
				if(floatvalue >= 10.0f) {
					floatvalue = (floatvalue / 10.0f);
				}
				return floatvalue;
			}

			// A text that doesn't parse completely keeps the editor open with a red border instead
			// of storing a value.
			public boolean stopCellEditing() {
				JFormattedTextField ftf = (JFormattedTextField) editorComponent;
				boolean formatCorrect = true;
				
				// replace , with .
				if(ftf.getText().indexOf(',') > -1) {
					// The format's decimal separator is '.', so 8,5 becomes 8.5 before commitEdit
					// parses it.
					ftf.setText(ftf.getText().replace(',', '.'));
				}
				
				// commitEdit fails only when no leading number can be read at all.
				try {
					ftf.commitEdit();
				}
				catch (ParseException ex) {
					formatCorrect = false;
				}
				
				// commitEdit accepts a valid prefix, so 8.5a would commit 8.5; reparsing and
				// comparing the parse position with the text length rejects such trailing input.
				if(formatCorrect) {
					// Check if the complete text was consumed
					ParsePosition pos = new ParsePosition(0);
					JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
					Format fmt = ((NumberFormatter) formatter).getFormat();
					fmt.parseObject(ftf.getText(), pos);
					formatCorrect = pos.getIndex() == ftf.getText().length();
				}
				if (!formatCorrect) {
					editorComponent.setBorder(new LineBorder(Color.RED));
					return false;
				}
				return super.stopCellEditing();
			}
		});
	}
		
	public void setRenderer() {
		// Applies to the Float columns, i.e. the seven scores and the sum; column 0 keeps the
		// default look.
		table.setDefaultRenderer(Float.class, new PointCellRenderer());
	}
	
	public void setCellEditor() {
	}
	
	// Finds the edited cell from the current selection rather than from the event; updates while
	// nothing is selected, as after clearSelection, are ignored.
	public void setTablemodellistener() {
		table.getModel().addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				int colnum = table.getSelectedColumn();
				int rownum = table.getSelectedRow();
				
				// Only the seven score columns trigger a recount; column 8 is written by countRow
				// itself.
				if(colnum > 0 && colnum < 8) {
					countRow(rownum,colnum);
				}
			}
		});
	}
	
	public void updateTable() {
		// clear vector
		rowData = new Vector<>();
		
		// Always ten rows, matching the Float[10][8] that getPointsAsArray creates when points is
		// null.
		rowCount = 10;
		
		for(int j=0;j < rowCount;j++) {
			// init row data
			Vector<Object> subvector = new Vector<>();
			// The row number is stored as a String, so casting column 0 to Float fails; countRow
			// relies on this when no score is positive.
			subvector.add(""+(j+1));
			if(points != null) {
				for(int i=0;i < 7;i++) {
					try {
						// A shorter points array throws here; the stack trace is printed, the cell
						// is skipped and setDataVector pads the row to nine columns.
						subvector.add(points[j][i]);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Starting sum of 0 in column 8; countAllRows replaces it with the real sum.
				subvector.add(0f);
			}
			else {
				for(int i=0;i < 8;i++) {
					subvector.add(0f);
				}
			}
			// A row holds ten elements here; setDataVector fits each row to the nine columns.
			subvector.add(null);
			rowData.add(subvector);
		}
		
		// we have to clear all former selections
		table.clearSelection();
		// set the column names
		tableModel.setDataVector(rowData, columnNames);
		// inform the table, that new data has been set
		tableModel.fireTableDataChanged();
		// ask the table to repaint
		table.repaint();
	}
	
	private boolean isCountAll() {
		if(countAllCheckBox.isSelected())
			return true;
		
		return false;
	}
	
	public void countRow(int row, int col) {
		// Highlights are removed first and put back only when the row still has a positive sum, so
		// a row that drops to zero loses its red cells.
		if(minCells.containsKey(row)) {
			minCells.remove(row);
		}
		if(maxCells.containsKey(row)) {
			maxCells.remove(row);
		}
		
		rowSum = getSumRow(row,true);
		
		// In count-all mode nothing is dropped and the sum stays the plain total of the seven
		// rounded scores.
		if(isCountAll()) {
			// all scores are counted, nothing is taken out
			minScore = 0;
			maxScore = 0;
			minIndex = 0;
			maxIndex = 0;
		}
		else {
			// get minimum and maximum values
			minIndex = getMinIndex(row);
			maxIndex = getMaxIndex(row);
			
			// Indexes are found on rounded scores but the dropped values are read raw from the
			// cells; with no positive score both indexes are 0, the String in column 0 fails the
			// Float cast and both values fall back to 0.
			try {
				minScore = (Float) table.getValueAt(row, minIndex);
				maxScore = (Float) table.getValueAt(row, maxIndex);
			}
			catch (Exception e) {
				minScore = 0f;
				maxScore = 0f;
			}
			
		}
		
		// Example: 8.5, 9.0, 7.5, 8.0 and three zeros give 33.0 - 7.5 - 9.0 = 16.5. With drops,
		// one score of 8.0 gives -8.0 and two scores of 8.0 give 0, so a row with fewer than three
		// positive scores stores 0 and gets no highlights.
		rowSum = rowSum - minScore - maxScore;
		
		if(rowSum > 0) {
			// set some cells with different colors if values are taken out
			if(minIndex > 0) {
				minCells.put(row, minIndex);
			}
			
			if(maxIndex > 0) {
				maxCells.put(row, maxIndex);
			}
			
			rowSum = round2Decimals(rowSum);
			
			// insert rowsum at end of rows array
			rowData.get(row).insertElementAt(rowSum, 8);
		}
		else {
			// Both branches insert at index 8, pushing the old sum to index 9; the setDataVector
			// call below trims rows to nine columns, so the new value replaces the old sum.
			// Clearing the selection before that call keeps the model listener from calling
			// countRow again.
			rowData.get(row).insertElementAt(0f, 8);
		}
		
		// we have to clear all former selections
		table.clearSelection();
		// set the column names
		tableModel.setDataVector(rowData, columnNames);
		// ask the table to repaint
		table.repaint();
		
		setTotalScoreText();
	}
	
	// Each of the seven scores is rounded to one decimal before adding; a null or non-Float cell
	// counts as 0.
	public float getSumRow(int row, boolean log) {
		score = 0;
		rowSum = 0;
		String scoresstr = "";
		
		for(int i=1;i < 8;i++) {
			try {
				score = (Float) table.getValueAt(row, i);
				score = round1Decimals(score);
			}
			catch (Exception e) {
				score = 0;
			}
			
			scoresstr += (score + " | ");
			rowSum += score;
		}
		
		return rowSum;
	}
	
	// Sends one line per row such as "3: 8.5 | 9.0 | ... | " with message code 141; a row whose
	// first score rounds to 0 is not sent.
	public void getInfoRow(int row) {
		score = 0;
		boolean show = true;
		String scoresstr = "";
		
		for(int i=1;i < 8;i++) {
			try {
				score = (Float) table.getValueAt(row, i);
				score = round1Decimals(score);
				if(i == 1 && score == 0) {
					show = false;
					break;
				}
			}
			catch (Exception e) {
				score = 0;
			}
			
			scoresstr += (score + " | ");
		}
		
		if(show) controller.notifyListeners(141, (row+1) + ": " + scoresstr);
	}
	
	// Column of the smallest positive rounded score; on ties the first such column wins because
	// only a strictly smaller score replaces it. Returns 0 when no score is positive.
	public int getMinIndex(int row) {
		score = 0;
		minIndex = 0;
		minScore = 0;
		
		for(int i=1;i < 8;i++) {
			try {
				score = (Float) table.getValueAt(row, i);
				score = round1Decimals(score);
			}
			catch (Exception e) {
				score = 0;
			}
			
			if(score > 0) {
				if(minScore == 0) {
					minScore = score;
					minIndex = i;
				}
				
				if(score < minScore) {
					minScore = score;
					minIndex = i;
				}
			}
		}
		
		return minIndex;
	}
	
	// Column of the largest positive rounded score; on ties the last such column wins because >=
	// replaces it, so two equal scores put min and max on different cells. Returns 0 when no score
	// is positive.
	public int getMaxIndex(int row) {
		score = 0;
		maxIndex = 0;
		maxScore = 0;
		
		for(int i=1;i < 8;i++) {
			try {
				score = (Float) table.getValueAt(row, i);
				score = round1Decimals(score);
			}
			catch (Exception e) {
				score = 0;
			}
			
			if(score > 0) {
				if(maxScore == 0) {
					maxScore = score;
					maxIndex = i;
				}
				
				if(score >= maxScore) {
					maxScore = score;
					maxIndex = i;
				}
			}
		}
		
		return maxIndex;
	}
	
	// The window title goes first, followed by one line per row that has a first score.
	public void infoAllRow() {
		controller.notifyListeners(141, title);
		
		for(int i=0;i < rowData.size();i++) {
			getInfoRow(i);
		}
	}
	
	// Recomputes every row in order, then shows the total once more.
	public void countAllRows() {
		for(int i=0;i < rowData.size();i++) {
			countRow(i,1);
		}
		setTotalScoreText();
	}
	
	// Adds the sum column of all ten rows and rounds to one decimal, e.g. 16.5 + 24.25 = 40.75,
	// shown as 40.8.
	public float getTotalScore() {
		float totalscore = 0;
		
		for(int i=0;i < rowData.size();i++) {
			totalscore += (Float) table.getValueAt(i, 8);
		}
		
		return round1Decimals(totalscore);
	}
		
	@Override
	public void actionPerformed(ActionEvent event) {
		// The checkbox setting is saved before the recount at the end, and set-points sends its
		// messages before close hands the scores to the control panel.
		Object source = event.getSource();
		
		if(source.equals(countAllCheckBox)) {
			if(countAllCheckBox.isSelected()) AnzeigePropertiesHelper.setPpgenericcountallpoints("true");
			else AnzeigePropertiesHelper.setPpgenericcountallpoints("false");
			AnzeigePropertiesHelper.saveAnzeigeProps();
		}
		
		// click close button
		if(source.equals(closeButton)) {
			close();
		}

		if(source.equals(setPointsButton)) {
			// send all point rows as info
			infoAllRow();
			
			// Aka and Ao each get their own pair of message codes; the total goes out as text with
			// a trailing space.
			if(akaAo == 1) {
				controller.notifyListeners(143, "");
				controller.notifyListeners(136, getTotalScore() + " ");
			}	
			if(akaAo == 2) {
				controller.notifyListeners(144, "");
				controller.notifyListeners(138, getTotalScore() + " ");
			}
			
			close();
		}
		
		if(source.equals(countAllCheckBox)) {
			countAllRows();
		}
	}
	
	public void getPointsAsArray() {
		// Copies table columns 1 to 7 into indexes 0 to 6; in a newly made 10 by 8 array the last
		// index of each row stays null.
		if(points == null) points = new Float[10][8];
		
		for(int i=0;i < rowData.size();i++) {
			for(int j=1,k=0;j < 8;j++,k++) {
				points[i][k] = (Float) rowData.get(i).get(j);
			}
		}
	}
	
	// rendering class highlighting the cells with min and max values
	public class PointCellRenderer extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = -1365600703901055556L;
		
		public PointCellRenderer() {
			setOpaque(true); // MUST do this for background to show up.
		}
		
		// Renderer Implementation
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
			// show the value as text
			try {
				// A null value keeps the text of the previously painted cell, since one label
				// paints every cell.
				if(value != null) setText(value.toString());
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
			
			Border border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
			setBorder(border); // always set a border to reset earlier lost borders
			setFont(table.getFont());
			setForeground(table.getForeground());
			setBackground(table.getBackground());
			
			// set selected
			if(isSelected) {
				setBackground(table.getSelectionBackground());
				setForeground(table.getSelectionForeground());
			} 
			
			// set colors on cells with min and max values
			try {
				// Dropped lowest and highest scores show white on red, over the selection colors.
				if(minCells.containsKey(rowIndex) && minCells.get(rowIndex) == vColIndex) {
					setBackground(Color.red);
					setForeground(Color.white);
				}
				
				if(maxCells.containsKey(rowIndex) && maxCells.get(rowIndex) == vColIndex) {
					setBackground(Color.red);
					setForeground(Color.white);
				}	
			} catch (Exception e) {
			}
			
			
			// set specific color when editing
			if(hasFocus) {
				// The focused cell is yellow even when it holds a dropped score, since this check
				// comes last.
				setBackground(Color.yellow);
				setForeground(Color.black);
			}
			
			return this;
		}
		
		// The following methods are overridden as a performance measure to
		// prevent an UIDefaults lookup, which is very cost
		public void validate() {}
		public void revalidate() {}
		protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}
		public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
	}
	
	public JXTable getTa() {
		return table;
	}

	public void setTa(JXTable ta) {
		this.table = ta;
	}
	
	// Hides and disposes without copying scores back or updating the display, unlike close.
	public void closePointTable() {
		setVisible(false);
		dispose();
	}
	
	public Vector<Vector<Object>> getRowdata() {
		return rowData;
	}

	// countRow writes sums into this vector and pushes it into the model, so a replacement vector
	// becomes the displayed rows on the next recount.
	public void setRowdata(Vector<Vector<Object>> rowdata) {
		this.rowData = rowdata;
	}
	
	private static DecimalFormat createScoreFormat() {
		// Up to three fraction digits, no grouping, and '.' as decimal separator whatever the
		// locale, which is why stopCellEditing turns commas into points.
		DecimalFormat fmt = new DecimalFormat("###,###,###.##");
		fmt.setMinimumFractionDigits(0);
		fmt.setMaximumFractionDigits(3);
		fmt.setGroupingUsed(false);
		
		DecimalFormatSymbols dfs = fmt.getDecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		fmt.setDecimalFormatSymbols(dfs);
		
		return fmt;
	}
	
	public static float round2Decimals(float d) {
		try {
			// new BigDecimal(float) takes the exact binary value, so rounding to three places
			// first lets 0.145f, stored just below 0.145, round up to 0.15 instead of down to
			// 0.14.
			BigDecimal bd = new BigDecimal(d);
			bd = bd.setScale(3, BigDecimal.ROUND_HALF_UP);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			d = bd.floatValue();
		}
		catch (Exception e) {
		}
		
		return d;
	}

	public static float round1Decimals(float d) {
		try {
			// Example: 7.26 becomes 72.6, rounds to 73 and gives 7.3; Math.round rounds halves up.
			d = (float) ((Math.round(d * 10)) / 10.0);
		}
		catch (Exception e) {
		}
		
		return d;
	}
	
	public Float[][] getPoints() {
		return points;
	}

	public void setPoints(Float[][] points) {
		// Only stores the array; the table shows it after updateTable and countAllRows run again.
		this.points = points;
		applyCountAllSetting();
	}
	
	// True when the cell holds the row's dropped lowest or highest score; close strikes these
	// scores through.
	private boolean isHighlighted(int row, int col) {
		if(minCells.containsKey(row) && minCells.get(row) == col) return true;
		if(maxCells.containsKey(row) && maxCells.get(row) == col) return true;
		return false;
	}

	// Reads the current cells first, so points, the control panel and the display text all see the
	// edited values.
	public void close() {
		// get values from table
		getPointsAsArray();
		
		// akaAo 1 goes to the Aka side with red borders, every other value to the Ao side with
		// blue borders; both branches otherwise build the same markup.
		if(akaAo == 1) {
			controlPanel.setPointsScoreAka(points);
			
			if(points != null) {
				// One table cell per row with a positive sum: a header div with the sum, then the
				// positive scores joined by |, dropped ones struck through, in fonts of half and
				// 1/2.2 the names font size property. Example: 8.5, 9.0, 7.5, 8.0 yields
				// 8.5<strike>|9.0</strike><strike>|7.5</strike>|8.0 under 16.5.
				String pointtext = "<html>" + "<table  border=0 cellpadding='1'>" + "<tr>";
				
				for(int i=0;i < points.length;i++) {
					try {
						if((Float) tableModel.getDataVector().get(i).get(8) > 0) {
							pointtext += "<td style=\"border: 1px solid #ff0000;\">";
							
							pointtext += "<div align=\"center\" style=\"font-size:" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())/2) + "px; background-color: #ff0000;\">" + "&nbsp;" + tableModel.getDataVector().get(i).get(8) + "&nbsp;" + "</div>";
							pointtext += "<div align=\"center\" style=\"font-size:" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())/2.2) + "px;\">";
							
							// get all 7 possible point cells, only write them if they are > 0
							if(points[i][0] > 0) {
								if(isHighlighted(i,1)) pointtext += "<strike>";
								pointtext += points[i][0];
								if(isHighlighted(i,1)) pointtext += "</strike>";
							}
							if(points[i][1] > 0) {
								if(isHighlighted(i,2)) pointtext += "<strike>";
								pointtext += "|" + points[i][1];
								if(isHighlighted(i,2)) pointtext += "</strike>";
							}
							if(points[i][2] > 0) {
								if(isHighlighted(i,3)) pointtext += "<strike>";
								pointtext += "|" + points[i][2];
								if(isHighlighted(i,3)) pointtext += "</strike>";
							}
							if(points[i][3] > 0) {
								if(isHighlighted(i,4)) pointtext += "<strike>";
								pointtext += "|" + points[i][3];
								if(isHighlighted(i,4)) pointtext += "</strike>";
							}
							if(points[i][4] > 0) {
								if(isHighlighted(i,5)) pointtext += "<strike>";
								pointtext += "|" + points[i][4];
								if(isHighlighted(i,5)) pointtext += "</strike>";
							}
							if(points[i][5] > 0) {
								if(isHighlighted(i,6)) pointtext += "<strike>";
								pointtext += "|" + points[i][5];
								if(isHighlighted(i,6)) pointtext += "</strike>";
							}
							if(points[i][6] > 0) {
								if(isHighlighted(i,7)) pointtext += "<strike>";
								pointtext += "|" + points[i][6];
								if(isHighlighted(i,7)) pointtext += "</strike>";
							}
							
							pointtext += "</div>";
							
							pointtext += "</td>";
						}	
					}
					catch (Exception e) {
						// An exception in one row is printed and the loop goes on to the next row.
						e.printStackTrace();
					}
				}
				
				pointtext += "</tr>" + "</table>" + "</html>";
				
				controlPanel.getAnzeigeMain().updatePointScoreAka(pointtext);
			}
			else controlPanel.getAnzeigeMain().updatePointScoreAka("");
		}
		else {
			controlPanel.setPointsScoreAo(points);
			
			if(points != null) {
				// Same markup as the Aka branch, with blue border and header color.
				String pointtext = "<html>" + "<table  border=0 cellpadding='1'>" + "<tr>";
				
				for(int i=0;i < points.length;i++) {
					try {
						if((Float) tableModel.getDataVector().get(i).get(8) > 0) {
							pointtext += "<td style=\"border: 1px solid #086ef8;\">";
							
							pointtext += "<div align=\"center\" style=\"font-size:" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())/2) + "px; background-color: #086ef8;\">" + "&nbsp;" + tableModel.getDataVector().get(i).get(8) + "&nbsp;" + "</div>";
							pointtext += "<div align=\"center\" style=\"font-size:" + (Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames())/2.2) + "px;\">";
							
							// get all 7 possible point cells, only write them if they are > 0
							if(points[i][0] > 0) {
								if(isHighlighted(i,1)) pointtext += "<strike>";
								pointtext += points[i][0];
								if(isHighlighted(i,1)) pointtext += "</strike>";
							}
							if(points[i][1] > 0) {
								if(isHighlighted(i,2)) pointtext += "<strike>";
								pointtext += "|" + points[i][1];
								if(isHighlighted(i,2)) pointtext += "</strike>";
							}
							if(points[i][2] > 0) {
								if(isHighlighted(i,3)) pointtext += "<strike>";
								pointtext += "|" + points[i][2];
								if(isHighlighted(i,3)) pointtext += "</strike>";
							}
							if(points[i][3] > 0) {
								if(isHighlighted(i,4)) pointtext += "<strike>";
								pointtext += "|" + points[i][3];
								if(isHighlighted(i,4)) pointtext += "</strike>";
							}
							if(points[i][4] > 0) {
								if(isHighlighted(i,5)) pointtext += "<strike>";
								pointtext += "|" + points[i][4];
								if(isHighlighted(i,5)) pointtext += "</strike>";
							}
							if(points[i][5] > 0) {
								if(isHighlighted(i,6)) pointtext += "<strike>";
								pointtext += "|" + points[i][5];
								if(isHighlighted(i,6)) pointtext += "</strike>";
							}
							if(points[i][6] > 0) {
								if(isHighlighted(i,7)) pointtext += "<strike>";
								pointtext += "|" + points[i][6];
								if(isHighlighted(i,7)) pointtext += "</strike>";
							}
							pointtext += "</div>";
							
							pointtext += "</td>";
						}	
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				pointtext += "</tr>" + "</table>" + "</html>";
				
				controlPanel.getAnzeigeMain().updatePointScoreAo(pointtext);
			}
			else controlPanel.getAnzeigeMain().updatePointScoreAo("");
		}
		
		// The frame is disposed only after the display has the new text.
		setVisible(false);
		dispose();
	}
	
	public void setTotalScoreText() {
		// Recomputes the total from column 8 each time the label is set.
		totalLabel.setText("Total: " + getTotalScore());
	}
	
	// Overrides Component.setName to change the window title instead.
	@Override
	public void setName(String name) {
		title = name;
		setTitle(title);
	}
}
