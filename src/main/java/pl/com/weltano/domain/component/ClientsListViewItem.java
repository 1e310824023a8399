/*
 * Row model for a client list. It holds a client record and a selected flag, orders rows by
 * e-mail, and builds the display text from the client's fields.
 */
package pl.com.weltano.domain.component;

import com.weltano.dto.ClientDto;

/**
 * Contains client's information for client ListView.
 *
 */
public class ClientsListViewItem implements Comparable<ClientsListViewItem>{

	private boolean selected;
	private ClientDto restClient;

	public ClientsListViewItem(boolean selected, ClientDto restClient){
		this.restClient = restClient;
		this.selected = selected;
	}

	public ClientDto getRestClient() {
		return restClient;
	}

	public void setRestClient(ClientDto restClient) {
		this.restClient = restClient;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int compareTo(ClientsListViewItem another) {
		// Compares e-mails case-sensitively as strings, so both clients must have a non-null
		// e-mail.
		return (this.restClient.getEmail().compareTo(another.getRestClient().getEmail()));
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if(this.restClient.getName() != null && !this.restClient.getName().isEmpty()){
			builder.append(this.restClient.getName());
			builder.append(" ");
		}
		if(this.restClient.getSurname() != null && !this.restClient.getSurname().isEmpty()){
			builder.append(this.restClient.getSurname());
			builder.append(" ");
		}
		// Falls back only when name and surname are both missing or empty: first to the e-mail,
		// then to the phone. A client with none of these shows an empty string. Name "Ann" with no
		// surname gives "Ann " with a trailing space.
		if(((this.restClient.getName() == null || this.restClient.getName().isEmpty()) &&
				(this.restClient.getSurname() == null || this.restClient.getSurname().isEmpty()))){
			if(this.restClient.getEmail() != null && !this.restClient.getEmail().isEmpty()){
				builder.append(this.restClient.getEmail());
			}
			else if(this.restClient.getPhone() != null && !this.restClient.getPhone().isEmpty()){
				builder.append(this.restClient.getPhone());
			}
		}
		return builder.toString();
	}

};
